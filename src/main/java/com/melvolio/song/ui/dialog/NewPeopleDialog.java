/*
 * Non-cancelable newcomer reward dialog showing a fixed amount. Show starts a 3-second countdown
 * with the close button disabled; when the countdown ends it clears the text and enables and
 * reveals the close button. The close button and the bottom touch view share onClick, which
 * dismisses the dialog.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.api2.ResponseMarker;

import com.melvolio.song.R;
import com.melvolio.song.ui.view.BottomTouchView;

/**
 * 新人礼
 */
public class NewPeopleDialog extends BaseDialog implements View.OnClickListener, ResponseMarker {
    public TextView countdownText;
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWidthMargin(AppInfo.dpToPx(48.0F));
        ((TextView) findViewById(R.id.reward_amount)).setText("0.88");
        ((TextView) findViewById(R.id.newbie_btn_text)).setText("领0.88元");
        findViewById(R.id.reward_close).setOnClickListener(this);

        BottomTouchView touchView = findViewById(R.id.bottom_touch);
        // The bottom area routes its clicks to this dialog's onClick, so it dismisses just like
        // the close button.
        touchView.setTouchViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        countdownText = findViewById(R.id.countdown_text);
        // The close button stays disabled until onFinish, so for the first three seconds only the
        // bottom touch view can close the dialog.
        findViewById(R.id.reward_close).setEnabled(false);
        // The timer runs for 3000ms and ticks every 1000ms.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 shows whole seconds left, rounded up: a first tick at about 2990ms
                // gives 2+1, which is shown as "3s".
                countdownText.setText(String.format("%ss", (millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                countdownText.setText("");
                findViewById(R.id.reward_close).setEnabled(true);
                findViewById(R.id.reward_close).setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public NewPeopleDialog(Context context) {
        super(context);
    }
}
