/*
 * Handles the server reply to an attestation query made from the web activity. If the reply's data
 * asks for attestation, it shows an attestation dialog, and ads load once that dialog is
 * dismissed. Otherwise, and on any error, ads load at once and the activity's continue script runs
 * with false.
 */
package app.listener;

import app.ads.manager.AdManager;
import app.callback.Callback;

import com.melvolio.song.http.bean.Attestation;
import com.melvolio.song.http.bean.ResultData;
import com.melvolio.song.ui.activity.WebActivity;
import com.melvolio.song.ui.dialog.AttestationDialog;

public class AttestationCallback extends Callback<ResultData<Attestation>> {
    public final WebActivity activity;

    public AttestationCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultData<Attestation> result) {
        // A null data payload takes the same path as an error.
        if (result.getData() != null && result.getData().hasAttestation()) {
            AttestationDialog attestationDialog;
            boolean show = result.getData().showClose();
            attestationDialog = new AttestationDialog(activity);
            attestationDialog.setOnDismissListener(
                    new AttestationDismissListener(this));
            attestationDialog.showWithNext(show);
        } else {
            AdManager.loadAds(activity);
            activity.runContinueScript(false);
        }
    }

    @Override
    public void onError(int code, String message) {
        AdManager.loadAds(activity);
        activity.runContinueScript(false);
    }
}
