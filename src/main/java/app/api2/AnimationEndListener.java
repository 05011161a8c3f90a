/*
 * Callback that receives the view whose animation has just finished.
 */
package app.api2;

import android.view.View;

/**
 *  动画结束监听器
 */
public interface AnimationEndListener {

  void onAnimationEnd(View target);
}
