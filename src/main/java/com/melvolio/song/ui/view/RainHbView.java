/*
 * Keeps the shared state of one rain (counters, points, timer, task and the main-looper handler)
 * in public fields, with getHandler giving static access to the handler. cancelRain and stopRain
 * are the two ways to end a rain, and only stopRain reports to the listener. Each coin converts
 * its screen points into this view's own coordinates before it moves along a quadratic Bézier
 * curve for 800 ms.
 */
package com.melvolio.song.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api2.AnimationEndListener;
import app.common.AppInfo;
import app.ui.widget.RainSpawnTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Coin rain: a RainSpawnTask on rainTimer adds one RainItemView at a time, which flies from
 * startPoint to endPoint (screen coordinates). Once maxRainCount items have ended the rain stops
 * and the listener is told once.
 */
public class RainHbView extends FrameLayout {

  /** 已结束（或生成失败）的金币数 */
  public int rainCount;
  /** 结束的金币数达到此值时停止 */
  public int maxRainCount = 10;
  /** 起点 {x, y} */
  public int[] startPoint;
  /** 终点 {x, y} */
  public int[] endPoint;
  /** 飞行曲线的控制点，为空时取 (终点 x, 起点 y) */
  public Point targetPosition;
  /**
   * cancelRain clears both fields to null; a null rainTimer is what spawnNext takes to mean that
   * no rain is running.
   */
  public TimerTask rainTask;
  public Timer rainTimer;
  /**
   * Bound to the main looper, so work posted to it runs on the UI thread; cancelRain removes
   * everything still queued on it.
   */
  public final Handler rainHandler = new Handler(Looper.getMainLooper());
  public AnimationEndListener rainAnimationListener;

  public RainHbView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static Handler getHandler(RainHbView view) {
    return view.rainHandler;
  }

  public void setRainAnimationListener(AnimationEndListener listener) {
    this.rainAnimationListener = listener;
  }

  /** 立即再生成一个金币，仅在下雨时 */
  public void spawnNext() {
    if (rainTimer != null) {
      // Runs the task directly on the calling thread instead of scheduling it on the timer.
      new RainSpawnTask(this).run();
    }
  }

  /** 停止生成 */
  public void cancelRain() {
    if (rainTimer != null) {
      // A cancelled Timer cannot take new tasks, so it is dropped, and the next rain needs a new
      // one.
      rainTimer.cancel();
      rainTimer = null;
    }
    if (rainTask != null) {
      rainTask.cancel();
      rainTask = null;
    }
    // A null token removes every pending callback and message, so posts that have not yet run are
    // lost.
    rainHandler.removeCallbacksAndMessages(null);
  }

  /** 停止下雨并通知监听者（只通知一次） */
  public void stopRain() {
    cancelRain();
    // The field is cleared before the call, so a second stopRain, even one made from inside the
    // listener, finds null and reports nothing.
    AnimationEndListener listener = rainAnimationListener;
    rainAnimationListener = null;
    if (listener != null) {
      listener.onAnimationEnd(this);
    }
  }

  /** 一个飞行的金币 */
  public class RainItemView extends ImageView {

    public Point startPosition;
    public Point endPosition;
    public Point targetPosition;
    public AnimationEndListener animationEndListener;

    public RainItemView(Context context) {
      super(context);
      // A 24 dp square coin drawn as a filled oval with a 2 dp stroke, so no image resource is
      // needed.
      int size = AppInfo.dpToPx(24.0F);
      setLayoutParams(new FrameLayout.LayoutParams(size, size));
      GradientDrawable coin = new GradientDrawable();
      coin.setShape(GradientDrawable.OVAL);
      coin.setColor(Color.parseColor("#FFC107"));
      coin.setStroke(AppInfo.dpToPx(2.0F), Color.parseColor("#E65100"));
      setImageDrawable(coin);
    }

    /** 沿二次曲线从起点飞到终点，结束后交给 animationEndListener */
    public void startAnimation() {
      // Positions are on screen; this view is placed relative to the rain view.
      int[] origin = new int[2];
      // Screen positions minus this view's screen origin give coordinates inside the rain view,
      // the frame that setX and setY use; for example, start (300, 900) with origin (0, 80) places
      // the coin at (300, 820).
      RainHbView.this.getLocationOnScreen(origin);
      final float x0 = startPosition.x - origin[0];
      final float y0 = startPosition.y - origin[1];
      final float x2 = endPosition.x - origin[0];
      final float y2 = endPosition.y - origin[1];
      // Without targetPosition the control point is (end x, start y), so the coin leaves moving
      // sideways and arrives moving vertically.
      final float x1 = targetPosition != null ? targetPosition.x - origin[0] : x2;
      final float y1 = targetPosition != null ? targetPosition.y - origin[1] : y0;
      // The coin is moved to the start before the animator runs, so it is already there before the
      // first update frame.
      setX(x0);
      setY(y0);
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      animator.setDuration(800L);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float t = (float) animation.getAnimatedValue();
          float u = 1.0F - t;
          // Quadratic Bézier u²·P0 + 2ut·P1 + t²·P2 with u = 1 − t; for example, at t = 0.5 with
          // x0 = 0, x1 = 200 and x2 = 200 it gives 0 + 100 + 50 = 150.
          setX(u * u * x0 + 2 * u * t * x1 + t * t * x2);
          setY(u * u * y0 + 2 * u * t * y1 + t * t * y2);
        }
      });
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // The coin does not remove itself; without a listener it stays where it landed.
          if (animationEndListener != null) {
            animationEndListener.onAnimationEnd(RainItemView.this);
          }
        }
      });
      animator.start();
    }
  }
}
