/*
 * Ad callback that, only when built with reload set, runs the configured continue script with the
 * argument 1 in the game fragment's web view; the ad result itself is never read.
 */
package app.ui.listener;

import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;
import app.risk.AppUtils;

import com.melvolio.song.ui.fragment.GameFragment;

public class ConditionalContinueCallback implements AdCallback {

    public final GameFragment fragment;
    public final boolean reload;

    public ConditionalContinueCallback(GameFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onResult(AdResult result) {
        if (reload) {
            GameFragment.evaluateJs(fragment, String.format(AppUtils.getConfig().getJs_continue(), 1));
        }
    }
}
