/*
 * Dismiss listener for the reward dialog: when the dialog closes, it adds the stored dialog as an
 * observer of the game fragment's lifecycle and requests an interstitial on the fragment's
 * activity with a 500 ms delay.
 */
package app.ui.listener;

import android.content.DialogInterface;

import app.ads.callback.InterstitialEventListener;

import com.melvolio.song.ui.dialog.NewPeopleReceiveDialog;
import com.melvolio.song.ui.fragment.GameFragment;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final GameFragment fragment;
    public final NewPeopleReceiveDialog dialog;

    public DialogDismissListener(GameFragment fragment, NewPeopleReceiveDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the stored dialog field, not the DialogInterface argument.
        fragment.getLifecycle().addObserver(this.dialog);
        new InterstitialEventListener().showInterstitial(fragment.getActivity(), 500L);
    }
}
