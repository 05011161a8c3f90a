/*
 * Non-cancelable withdrawal success dialog. showSuccess shows it with the caller's title and
 * amount, and takes the subtitle and button text from the remote config. The button and the close
 * icon both just dismiss it.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.risk.AppUtils;

import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener {

    public WithdrawDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWidthMargin(AppInfo.dpToPx(112.0F));
        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.dialog_btn).setOnClickListener(this);
    }

    public void showSuccess(String title, String amount) {
        super.show();
        StringJson config = AppUtils.getConfig();
        TextView titleView = findViewById(R.id.dialog_title);
        // The title and amount are shown exactly as passed, with no formatting added.
        titleView.setText(title);
        TextView amountView = findViewById(R.id.dialog_amount);
        amountView.setText(amount);
        TextView subtitleView = findViewById(R.id.dialog_subtitle);
        // The subtitle and button labels come from the remote config on each show, so config
        // changes appear the next time the dialog opens.
        subtitleView.setText(config.getWithdraw_success_subtitle());
        TextView btnView = findViewById(R.id.dialog_btn);
        btnView.setText(config.getWithdraw_success_btn());
    }

    @Override
    public void onClick(View v) {
        // Shared by the close icon and the button, so neither one does anything besides closing.
        dismiss();
    }
}
