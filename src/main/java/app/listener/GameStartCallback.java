/*
 * Ad callback that, whatever the ad result, sets the session's notificationsEnabled flag. It then
 * runs the configured continue script in the game, formatted with the int value 1.
 */
package app.listener;

import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;
import app.risk.AppUtils;
import app.callback2.UserSession;

import com.melvolio.song.ui.activity.GameActivity;

public class GameStartCallback implements AdCallback {
    public final GameActivity activity;

    public GameStartCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AdResult result) {
        UserSession.getInstance().notificationsEnabled = true;
        int tips = 1;
        String js = String.format(AppUtils.getConfig().getJs_continue(), tips);
        GameActivity.runJavaScript(activity, js);
    }
}
