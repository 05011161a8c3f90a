/*
 * A text view for one share page counter; setData passes the value straight to setText with no
 * formatting.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 分享页的统计数值 */
public class ViewShareItem extends AppCompatTextView {

  public ViewShareItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** 显示数值 */
  public void setData(String data) {
    setText(data);
  }
}
