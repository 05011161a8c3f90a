/*
 * A box layout that inflates widget_float_box into itself and keeps a reference to its
 * count_down_text view.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolio.song.R;

public class FloatBoxView extends LinearLayout {

  /** 默认的序号 */
  public static final int DEFAULT_INDEX = 0;

  /** 倒计时的控件 */
  public TextView countText;
  /**倒计时的计数器*/
  public CountDownTimer countDownTimer;

  public FloatBoxView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    inflate(context, R.layout.widget_float_box, this);
    countText = findViewById(R.id.count_down_text);
  }

  public void setIndex(final int index) {

  }
}
