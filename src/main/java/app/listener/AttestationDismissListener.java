/*
 * Dismiss listener for the attestation dialog that loads ads on the owning callback's activity, so
 * ad loading waits until that dialog closes.
 */
package app.listener;

import android.content.DialogInterface;

import app.ads.manager.AdManager;

public class AttestationDismissListener implements DialogInterface.OnDismissListener {
    public final AttestationCallback owner;

    public AttestationDismissListener(AttestationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AdManager.loadAds(owner.activity);
    }
}
