/*
 * Runs when one falling rain item finishes its animation. It removes the item from its parent and
 * counts it. Once the count reaches maxRainCount, it asks the rain view to spawn once more and
 * stops the rain 500 ms later through the view's handler.
 */
package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import app.api2.AnimationEndListener;

import com.melvolio.song.ui.view.RainHbView;

public class RainAnimationEndListener implements AnimationEndListener {

    public final RainHbView view;

    public RainAnimationEndListener(RainHbView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Removal errors are printed and swallowed, so the counting below still runs.
        try {
            if (view.getParent() != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Every finished item increments rainCount, whether or not it was removed. Spawn failures
        // use the same counter.
        this.view.rainCount++;
        // Example: with maxRainCount 20, the twentieth finished or failed item triggers the stop.
        if (this.view.rainCount >= this.view.maxRainCount) {
            this.view.spawnNext();
            RainHbView.getHandler(this.view).postDelayed(new Runnable() {
                @Override
                public void run() {
                    RainAnimationEndListener.this.view.stopRain();
                }
            }, 500L);
        }
    }
}
