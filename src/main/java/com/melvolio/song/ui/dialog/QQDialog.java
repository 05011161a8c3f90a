/*
 * Non-cancelable group invite dialog. showGroup stores the group number and fills the title and
 * button text from the remote config. The button opens the group chat through AppUtils and then
 * closes the dialog, while the close icon only closes it.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.risk.AppUtils;

import com.melvolio.song.R;

public class QQDialog extends BaseDialog implements View.OnClickListener {

    public String groupNumber;

    public QQDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWidthMargin(AppInfo.dpToPx(60.0F));
        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.dialog_btn).setOnClickListener(this);
    }

    public void showGroup(String groupNumber) {
        super.show();
        // Keeps the number for the button click, which happens after showGroup returns.
        this.groupNumber = new StringBuilder(groupNumber).toString();
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(AppUtils.getConfig().getGroup_title());
        TextView btnView = findViewById(R.id.dialog_btn);
        btnView.setText(AppUtils.getConfig().getGroup_btn1());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so execution falls through to the close case and opening the
            // chat also dismisses the dialog.
            case R.id.dialog_btn:
                AppUtils.openGroupChat(getActivity(), groupNumber);
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }
}
