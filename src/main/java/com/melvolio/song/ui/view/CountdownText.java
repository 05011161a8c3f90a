/*
 * A text view that handles its own clicks and forwards each one to an optional
 * OnViewClickListener.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownText extends AppCompatTextView implements View.OnClickListener {

  /** 事件监听 */
  public OnViewClickListener viewClickListener;

  @Override
  public void onClick(final View view) {
    if (viewClickListener != null) {
      viewClickListener.onViewClick(view);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setOnViewClickListener(final OnViewClickListener viewClickListener) {
    this.viewClickListener = viewClickListener;
  }

  public CountdownText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The view registers itself as its click listener, so a later setOnClickListener call would
    // bypass viewClickListener.
    setOnClickListener(this);
  }

  /** 点击的回调监听 */
  public interface OnViewClickListener {

    /** 控件被点击了 */
    void onViewClick(View view);
  }
}
