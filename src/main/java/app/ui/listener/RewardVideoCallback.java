/*
 * Handles the end of a reward video shown from the game screen. On a ready result it builds a
 * report of the ad data, the clicked button index, the click time and the floating flag, and
 * submits it one second later through the given view. A successful submit puts the matching float
 * box on its configured cooldown. When a coin reward comes back and the fragment still has an
 * activity, it also shows the reward dialog with the coin view's screen position and requests an
 * interstitial. A result that is not ready shows the configured error tip and loads another reward
 * video.
 */
package app.ui.listener;

import android.view.View;

import app.common.AppInfo;
import app.ads.manager.AdManager;
import app.ads.callback.AdResult;
import app.ads.callback.InterstitialEventListener;
import app.main.core.ads.callback.AdCallback;
import app.api2.ResultCallback;
import app.risk.AppUtils;
import app.risk.AppSettings;
import app.ui.widget.FloatBoxCountdownTimer;

import com.melvolio.song.R;
import com.melvolio.song.bean.RewardCoin;
import com.melvolio.song.ui.dialog.NewPeopleReceiveDialog;
import com.melvolio.song.ui.fragment.GameFragment;
import com.melvolio.song.ui.view.FloatBoxView;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频回调
 */
public class RewardVideoCallback implements AdCallback {

    public final GameFragment fragment;
    /**
     * Index into fragment.floatBoxes of the clicked box, also sent as btn_index.
     */
    public final int buttonIndex;
    public final long clickTime;
    /**
     * Sent as suspension, "1" when true and "0" otherwise.
     */
    public final boolean suspension;
    /**
     * Only used for postDelayed, which runs the submit on the UI thread after 1000 ms.
     */
    public final View view;

    public RewardVideoCallback(GameFragment fragment, int buttonIndex, long clickTime, boolean suspension, View view) {
        this.fragment = fragment;
        this.buttonIndex = buttonIndex;
        this.clickTime = clickTime;
        this.suspension = suspension;
        this.view = view;
    }

    @Override
    public void onResult(AdResult result) {
        if (result.ready) {
            Map<String, String> params = new HashMap<>();
            // Result fields go in as they stand: message to trans_id, detail to video_code, ecpm
            // to cpm, status through mapAdFormatCode to prime_rit, errorCode to preview_time.
            params.put("trans_id", result.message);
            params.put("video_code", result.detail);
            params.put("btn_index", String.valueOf(buttonIndex));
            params.put("cpm", "" + result.ecpm);
            params.put("ad_source", "8");
            params.put("prime_rit", AdManager.mapAdFormatCode(result.status));
            params.put("preview_time", "" + result.errorCode);
            params.put("click_time", "" + clickTime);
            params.put("suspension", suspension ? "1" : "0");
            params.put("reward_click_note", "0");
            // click_adv is "1" only when result.success is true.
            params.put("click_adv", !result.success ? "0" : "1");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfo.submitVideoReward(fragment.getContext(), params, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            RewardCoin rewardCoin = (RewardCoin) data;
                            // Put the clicked float box on cooldown, or re-enable it when there is none
                            FloatBoxView[] floatBoxViews = fragment.floatBoxes;
                            // A null array or an index past its end skips the cooldown step.
                            if (floatBoxViews != null && floatBoxViews.length > buttonIndex) {
                                FloatBoxView floatBoxView = floatBoxViews[buttonIndex];
                                int cooldown = AppSettings.getInstance().floatBoxCooldown;
                                // A cooldown of 5 gives a 5000 ms timer that ticks every second;
                                // zero or less re-enables the box at once and hides its counter.
                                if (cooldown <= 0) {
                                    floatBoxView.setEnabled(true);
                                    floatBoxView.countText.setVisibility(View.GONE);
                                } else {
                                    floatBoxView.setEnabled(false);
                                    floatBoxView.countText.setVisibility(View.VISIBLE);
                                    (floatBoxView.countDownTimer = new FloatBoxCountdownTimer(floatBoxView, cooldown * 1000, 1000L)).start();
                                }
                            }
                            // The reward is kept either way; the dialog needs the fragment still on screen.
                            if (rewardCoin != null && fragment.getActivity() != null) {
                                NewPeopleReceiveDialog newPeopleReceiveDialog = new NewPeopleReceiveDialog(fragment.getContext());
                                // When the dialog is dismissed, DialogDismissListener adds it as a
                                // lifecycle observer again and makes a second interstitial
                                // request.
                                newPeopleReceiveDialog.setOnDismissListener(new DialogDismissListener(fragment, newPeopleReceiveDialog));
                                fragment.getLifecycle().addObserver(newPeopleReceiveDialog);
                                // The on-screen position of the coin view is handed to the dialog
                                // with the reward.
                                int[] finalArr = new int[2];
                                fragment.getActivity().findViewById(R.id.coin).getLocationOnScreen(finalArr);
                                newPeopleReceiveDialog.showReward(rewardCoin, finalArr);
                                new InterstitialEventListener().showInterstitial(fragment.getActivity(), 500L);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // A failed submit only shows the server message, and the float box is
                            // left as it was.
                            AppInfo.showToast(msg);
                        }
                    });
                }
            }, 1000L);
        } else {
            AppInfo.showToast(AppUtils.getConfig().getTips_video_error());
            AppInfo.loadRewardVideo(fragment.getContext(), true, fragment);
        }
    }
}
