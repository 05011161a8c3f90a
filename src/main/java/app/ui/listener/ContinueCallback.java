/*
 * Ad callback that, whatever the result, sets the session's notificationsEnabled flag, starts
 * loading another reward video for the fragment, then runs the configured continue script with
 * argument 1.
 */
package app.ui.listener;

import app.common.AppInfo;
import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;
import app.risk.AppUtils;
import app.callback2.UserSession;

import com.melvolio.song.ui.fragment.GameFragment;

public class ContinueCallback implements AdCallback {

    public final GameFragment fragment;

    public ContinueCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(AdResult result) {
        UserSession.getInstance().notificationsEnabled = true;
        AppInfo.loadRewardVideo(fragment.getContext(), true, fragment);
        GameFragment.evaluateJs(fragment, String.format(AppUtils.getConfig().getJs_continue(), 1));
    }
}
