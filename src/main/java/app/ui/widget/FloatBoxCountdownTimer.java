/*
 * Countdown shown on a float box during its cooldown: each tick keeps the box disabled and shows
 * the seconds left with an S suffix, and the finish re-enables it and hides the counter.
 */
package app.ui.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.melvolio.song.ui.view.FloatBoxView;

public class FloatBoxCountdownTimer extends CountDownTimer {

    public final FloatBoxView view;

    public FloatBoxCountdownTimer(FloatBoxView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division plus one: 4500 ms left shows 4 + 1 = 5S.
        view.countText.setText(String.format("%sS", millisUntilFinished / 1000L + 1L));
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.countText.setVisibility(View.GONE);
    }
}
