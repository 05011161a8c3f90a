package com.melvolio.song.ui.dialog;

import android.content.Context;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.api2.ResponseMarker;

import com.melvolio.song.ui.view.BottomTouchView;

/**
 * 新人礼
 */
public class NewPeopleDialog extends BaseDialog implements View.OnClickListener, ResponseMarker {
    public TextView countdownText;
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return 2131427489;
    }

    @Override
    public void initViews() {
        // Back and outside touches are blocked, so only the close view or the touch view ends this
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWidthMargin(AppInfo.dpToPx(48.0F));
        ((TextView) findViewById(2131231167)).setText("0.88");
        ((TextView) findViewById(2131232070)).setText("领0.88元");
        findViewById(2131230816).setOnClickListener(this);

        BottomTouchView touchView = findViewById(2131230815);
        touchView.setTouchViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        countdownText = findViewById(2131231137);
        // The close view stays disabled until the countdown finishes.
        findViewById(2131230816).setEnabled(false);
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 1 so the label counts 3s, 2s, 1s. At 2999 ms left, 2999/1000 = 2, and 2 + 1
                // = 3.
                countdownText.setText(String.format("%ss", (millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                countdownText.setText("");
                findViewById(2131230816).setEnabled(true);
                findViewById(2131230816).setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public NewPeopleDialog(Context context) {
        super(context);
    }
}
