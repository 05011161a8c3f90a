/*
 * Handles the outcome of a rewarded video ad shown from a dialog. When the ad reports ready, it
 * shows a loading message on the dialog. It then packs fields of the ad result, the click time and
 * the suspension flag into a string map. One second later it submits that map through AppInfo on
 * the dialog's handler. If the ad is not ready, it shows an error toast instead.
 */
package app.dialog.listener;

import android.os.Handler;
import android.os.Looper;

import app.ads.manager.AdManager;
import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.ui.dialog.BaseDialog;
import com.melvolio.song.ui.dialog.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class VideoRewardCallback implements AdCallback {
    public final BaseDialog dialog;
    public final long clickTime;
    public final boolean suspension;

    public VideoRewardCallback(BaseDialog dialog, long clickTime, boolean suspension) {
        this.dialog = dialog;
        this.clickTime = clickTime;
        this.suspension = suspension;
    }

    @Override
    public void onResult(AdResult result) {
        if (result.ready) {
            // The loading progress and the handler are created lazily on the dialog and reused by
            // later callbacks.
            if (dialog.loadingDialog == null) {
                dialog.loadingDialog = new LoadingProgress(dialog.getActivity());
            }
            dialog.loadingDialog.showMessage(AppUtils.getConfig().getCoin_reward_loading());
            final Map<String, String> params = new HashMap<>();
            // Several AdResult fields are sent under other keys: message as trans_id, detail as
            // video_code, errorCode as preview_time and status, mapped by AdManager, as prime_rit.
            params.put("trans_id", result.message);
            params.put("video_code", result.detail);
            params.put("btn_index", "0");
            params.put("cpm", result.ecpm + "");
            params.put("ad_source", "8");
            params.put("prime_rit", AdManager.mapAdFormatCode(result.status));
            params.put("preview_time", result.errorCode + "");
            params.put("click_time", clickTime + "");
            params.put("suspension", suspension ? "1" : "0");
            params.put("reward_click_note", "0");
            params.put("click_adv", result.success ? "1" : "0");
            if (dialog.handler == null) {
                dialog.handler = new Handler(Looper.myLooper());
            }
            // Pending posts are cleared first, so a repeat result within the second replaces the
            // earlier submission instead of sending two.
            dialog.handler.removeCallbacksAndMessages(null);
            dialog.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfo.submitVideoReward(dialog.getContext(), params, dialog);
                }
            }, 1000L);
        } else {
            AppInfo.showToast(AppUtils.getConfig().getTips_video_error());
        }
    }
}
