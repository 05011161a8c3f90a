/*
 * Result callback for a feedback submission. On success it shows the configured feedback tip and
 * closes the feedback activity. On error it shows the server message and leaves the activity open.
 */
package app.listener;

import app.api2.ResultCallback;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.ui.activity.FeedbackActivity;

public class FeedbackFinishCallback implements ResultCallback {
    public final FeedbackActivity activity;

    public FeedbackFinishCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        String tips = AppUtils.getConfig().getFeed_tips2();
        AppInfo.showToast(tips);
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        AppInfo.showToast(message);
    }
}
