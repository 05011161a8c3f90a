/*
 * Hosts a draggable floating box that starts a reward video when tapped. Touch events on the inner
 * FloatBoxView go to onTouch, which records press timing and moves the box with the finger. The
 * box is clamped inside the size onMeasure stores in boxWidth and boxHeight. Every event is then
 * passed to a GestureDetector, whose GestureTapListener builds a RewardVideoCallback from the
 * fragment, the index, the press duration, the obscured flag and the box.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.common.AppInfo;
import app.ads.callback.VideoAdLoader;
import app.ui.listener.RewardVideoCallback;

import com.melvolio.song.R;
import com.melvolio.song.ui.fragment.GameFragment;

import org.jetbrains.annotations.Nullable;

public class FloatWindow extends FrameLayout implements View.OnTouchListener {

  /**要处理的手势操作*/
  public final GestureDetector gestureDetector;
  /** 设置点击事件监听器 */
  public OnBoxClickListener clickListener;
  /**悬浮窗位置要设置的控件*/
  public FloatBoxView floatBoxView;
  /**悬浮窗控件的序号*/
  public int index;
  /**原始的位置*/
  public float rawX;
  /**原始的位置*/
  public float rawY;
  /**
   * The finger's position inside the box at ACTION_DOWN, subtracted while dragging so the box
   * keeps the same point under the finger.
   */
  public float touchOffsetX;
  public float touchOffsetY;

  /**ACTION_DOWN按下的时间*/
  public long touchDownTime;
  /**点击按下的时长*/
  public long clickDuration;
  /**控件的宽度*/
  public int boxWidth;
  /**控件的高度*/
  public int boxHeight;
  /**是否是被覆盖的点击事件*/
  public boolean obscuredTouch;

  public FloatWindow(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    inflate(context, R.layout.window_float_box, this);
    gestureDetector = new GestureDetector(getContext(), new GestureTapListener());
    floatBoxView = findViewById(R.id.float_box);
    floatBoxView.setOnTouchListener(this);
  }

  @Override
  public boolean onFilterTouchEventForSecurity(final MotionEvent event) {
    if (event.getFlags() != 0) {
      obscuredTouch = true;
    }
    return super.onFilterTouchEventForSecurity(event);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 宽度的实际值
    int widthOfCalc;
    // The content size comes from the last layout, padding included. Example: EXACTLY 1080 after a
    // layout 1080 wide gives max(1080, 1080) = 1080 on every pass.
    switch (MeasureSpec.getMode(widthMeasureSpec)) {
      case MeasureSpec.AT_MOST:
        // 限制了最大的尺寸时, 以内容为参考
        widthOfCalc = getContentWidth();
        break;
      case MeasureSpec.UNSPECIFIED:
        // 不指定尺寸时, 取规格中的尺寸
        widthOfCalc = MeasureSpec.getSize(widthMeasureSpec);
        break;
      case MeasureSpec.EXACTLY:
        // 限制了准确的尺寸
        widthOfCalc = Math.max(getContentWidth(), MeasureSpec.getSize(widthMeasureSpec));
        break;
      default: { // DO NOTHING
        widthOfCalc = 0;
      }
    }
    // 高度的实际值
    int heightOfCalc = 0;
    switch (MeasureSpec.getMode(heightMeasureSpec)) {
      case MeasureSpec.AT_MOST:
        // 限制了最大的尺寸时, 以内容为参考
        heightOfCalc = getContentHeight();
        break;
      case MeasureSpec.UNSPECIFIED:
        // 不指定尺寸时, 取规格中的尺寸
        heightOfCalc = MeasureSpec.getSize(heightMeasureSpec);
        break;
      case MeasureSpec.EXACTLY:
        // 限制了准确的尺寸
        heightOfCalc = Math.max(getContentHeight(), MeasureSpec.getSize(heightMeasureSpec));
        break;
      default: { // DO NOTHING
      }
    }
    // Stored so that dragging in onTouch can keep the box inside this measured area.
    boxWidth = widthOfCalc;
    boxHeight = heightOfCalc;
    // 设置自己的尺寸
    setMeasuredDimension(widthOfCalc, heightOfCalc);
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        touchOffsetX = event.getX();
        touchOffsetY = event.getY();
        touchDownTime = System.currentTimeMillis();
        break;
      }
      case MotionEvent.ACTION_UP: {
        clickDuration = System.currentTimeMillis() - touchDownTime;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // Raw coordinates are relative to the screen, while setX/setY are relative to this view,
        // so this view's place on the screen is taken off.
        rawX = event.getRawX();
        rawY = event.getRawY();
        if (floatBoxView != null) {
          final int padding = 0;
          // 取相对于控件的位置
          int[] location = new int[2];
          getLocationOnScreen(location);
          // Example: the finger at raw X 500, this view at screen X 0 and a down offset of 40 give
          // 460; with boxWidth 1080 and a box 200 wide, any result above 880 is clamped to 880.
          float finalX = rawX - location[0] - touchOffsetX;
          float finalY = rawY - location[1] - touchOffsetY;
          if (finalX < padding) {
            finalX = padding;
          } else if (finalX > boxWidth - floatBoxView.getWidth()) {
            finalX = boxWidth - floatBoxView.getWidth();
          }
          if (finalY < padding) {
            finalY = padding;
          } else if (finalY > boxHeight - floatBoxView.getHeight()) {
            finalY = boxHeight - floatBoxView.getHeight();
          }
          floatBoxView.setX(finalX);
          floatBoxView.setY(finalY);
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        clickDuration = System.currentTimeMillis() - touchDownTime;
        break;
      }
      default: { // DO NOTHING
      }
    }
    // The detector runs on every event, after the timing and position above have been recorded.
    if (gestureDetector != null){
      return gestureDetector.onTouchEvent(event);
    }
    return false;
  }

  public FloatBoxView getFloatBoxView() {
    return floatBoxView;
  }

  public int getIndex() {
    return index;
  }

  /**设置悬浮窗的对齐方式*/
  public void setBoxAlignment(boolean isBottom){
    LinearLayout boxView = findViewById(R.id.float_box);
    // LayoutParams here is FrameLayout.LayoutParams, which this view gives its children, so the
    // gravity set below applies to the box.
    LayoutParams linearLayoutParams = (LayoutParams)boxView.getLayoutParams();
    if (isBottom){
      linearLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      // Bottom alignment puts the box at the bottom right, 120 dp above the edge; otherwise it
      // sits top left, 220 dp below the top.
      linearLayoutParams.setMargins(0,0,0, AppInfo.dpToPx(120.0f));
    }else{
      linearLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
      linearLayoutParams.setMargins(0,AppInfo.dpToPx(220.0f),0,0);
    }
    boxView.setLayoutParams(linearLayoutParams);
  }

  /** @param index 悬浮窗的序号 */
  public void setIndex(final int index) {
    this.index = index;
  }

  /** @param outerClickListener 设置点击事件监听器 */
  public void setClickListener(final OnBoxClickListener outerClickListener) {
    clickListener = outerClickListener;
  }

  /** 获取实际内容的宽度 */
  private int getContentWidth() {
    // getWidth is 0 before the first layout, so the first AT_MOST pass measures 0. It holds the
    // padding already.
    return getWidth();
  }

  /** 获取实际内容的高度 */
  public int getContentHeight() {
    return getHeight();
  }

  /** 手势的监听 */
  public class GestureTapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      if (clickListener != null) {
        // The cast requires the listener to be a GameFragment; any other OnBoxClickListener throws
        // ClassCastException.
        GameFragment fragment = (GameFragment) clickListener;
        VideoAdLoader.getInstance().showVideo(fragment.getActivity(),
            new RewardVideoCallback(fragment, index, clickDuration, obscuredTouch, floatBoxView));
      }
      return super.onSingleTapUp(e);
    }
  }

  /** 悬浮窗点击的回调监听 */
  public interface OnBoxClickListener {

  }
}
