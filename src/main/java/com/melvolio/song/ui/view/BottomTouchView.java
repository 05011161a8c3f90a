/*
 * Records, for a tappable layout, how long each press lasted and whether any touch arrived with
 * window flags set; on a single tap it starts a reward video. onTouch stamps the press time, hands
 * every event to a GestureDetector, and its TouchTapListener builds a VideoRewardCallback from the
 * dialog, press duration and obscured flag.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.callback.VideoAdLoader;
import app.api2.ResponseMarker;
import app.dialog.listener.VideoRewardCallback;

import com.melvolio.song.ui.dialog.BaseDialog;
import com.melvolio.song.ui.dialog.NewPeopleDialog;

public class BottomTouchView extends LinearLayout implements View.OnTouchListener {

  /** 要处理的手势操作 */
  public GestureDetector gestureDetector;
  /** 监听事件的点击事件 */
  public ResponseMarker touchClickListener;
  /** 点击的起始时间 */
  public long downTime;
  /** 点击按下的时长(单位毫秒) */
  public long clickDuration;
  /** 是否是被覆盖点击的 */
  public boolean obscuredTouch;

  public BottomTouchView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    gestureDetector = new GestureDetector(getContext(), new TouchTapListener());
    setOnTouchListener(this);
  }

  @Override
  public boolean onFilterTouchEventForSecurity(MotionEvent event) {
    // Any nonzero flag counts, FLAG_WINDOW_IS_OBSCURED included; this code only ever sets the flag
    // to true.
    if (event.getFlags() != 0) {
      obscuredTouch = true;
    }
    return super.onFilterTouchEventForSecurity(event);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // The duration is stored before the detector sees the UP event, so onSingleTapUp reads the
        // length of the current press.
        clickDuration = System.currentTimeMillis() - downTime;
        break;
      }
      default:
    }
    if (gestureDetector != null){
      return gestureDetector.onTouchEvent(event);
    }
    return false;
  }

  public void setTouchViewClickListener(ResponseMarker listener) {
    touchClickListener = listener;
  }

  /** 点击事件的监听器 */
  public class TouchTapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      // Returning true from onDown keeps the detector tracking the gesture; without it no tap
      // would be reported.
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      if (touchClickListener != null) {
        // The cast requires the registered listener to be a NewPeopleDialog; any other
        // ResponseMarker throws ClassCastException.
        BaseDialog dialog = (NewPeopleDialog) touchClickListener;
        VideoAdLoader.getInstance().showVideo(dialog.getActivity(),
            new VideoRewardCallback(dialog, clickDuration, obscuredTouch));
      }
      return super.onSingleTapUp(e);
    }
  }
}
