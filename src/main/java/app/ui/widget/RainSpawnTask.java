/*
 * Timer task that adds one rain item to the rain view. The task only posts to the view's handler,
 * so the view changes run on that handler's thread, not the timer thread. Each item starts just
 * above startPoint, ends at endPoint, aims at targetPosition, and reports its end to a
 * RainAnimationEndListener that counts it.
 */
package app.ui.widget;

import android.graphics.Point;

import com.melvolio.song.ui.view.RainHbView;

import java.util.TimerTask;

/**
 * 下雨生成任务
 */
public class RainSpawnTask extends TimerTask {

    public final RainHbView view;

    public RainSpawnTask(RainHbView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RainHbView.getHandler(view).post(new Runnable() {
            @Override
            public void run() {
                try {
                    RainHbView.RainItemView rainItemView = view.new RainItemView(view.getContext());
                    view.addView(rainItemView);
                    Point startPoint = new Point(view.startPoint[0], view.startPoint[1]);
                    // Example: a startPoint of (100, 40) gives a start position of (100, 30).
                    startPoint.y -= 10;
                    rainItemView.startPosition = startPoint;
                    rainItemView.endPosition = new Point(view.endPoint[0], view.endPoint[1]);
                    rainItemView.animationEndListener = new RainAnimationEndListener(view);
                    rainItemView.targetPosition = view.targetPosition;
                    rainItemView.startAnimation();
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failed spawn counts toward maxRainCount. The next spawn is still attempted
                    // before the stop check.
                    view.rainCount++;
                    view.spawnNext();
                    if (view.rainCount >= view.maxRainCount) {
                        view.stopRain();
                    }
                }
            }
        });
    }
}
