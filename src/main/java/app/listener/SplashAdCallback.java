/*
 * Result callback that runs the same three steps on success and on error. It initialises the ad
 * SDK with the application context, then loads the splash ad into the splashAd view with the
 * activity as both arguments, then verifies the token. The result only sets when these steps run,
 * not whether they run.
 */
package app.listener;

import app.ads.manager.AdManager;
import app.api2.ResultCallback;

import com.melvolio.song.R;
import com.melvolio.song.mobile.view.AdSplash;
import com.melvolio.song.ui.activity.SplashActivity;

public class SplashAdCallback implements ResultCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        AdManager.initSdk(activity.getApplicationContext());
        ((AdSplash) activity.findViewById(R.id.splashAd)).loadSplash(activity, activity);
        activity.verifyToken();
    }

    @Override
    public void onError(int code, String message) {
        AdManager.initSdk(activity.getApplicationContext());
        ((AdSplash) activity.findViewById(R.id.splashAd)).loadSplash(activity, activity);
        activity.verifyToken();
    }
}
