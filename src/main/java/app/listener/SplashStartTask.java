/*
 * Runnable wrapper so that loading user info for the splash activity can be scheduled as a task.
 */
package app.listener;

import com.melvolio.song.ui.activity.SplashActivity;

public class SplashStartTask implements Runnable {
    public final SplashActivity activity;

    public SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.loadUserInfo(activity);
    }
}
