package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.risk.AppUtils;

public class QQDialog extends BaseDialog implements View.OnClickListener {

    public String groupNumber;

    public QQDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131427492;
    }

    @Override
    public void initViews() {
        // Back and outside touches are blocked, so only the two views close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWidthMargin(AppInfo.dpToPx(60.0F));
        findViewById(2131231164).setOnClickListener(this);
        findViewById(2131231087).setOnClickListener(this);
    }

    public void showGroup(String groupNumber) {
        super.show();
        // groupNumber must not be null, since the StringBuilder constructor throws on null.
        this.groupNumber = new StringBuilder(groupNumber).toString();
        TextView titleView = findViewById(2131231169);
        titleView.setText(AppUtils.getConfig().getGroup_title());
        TextView btnView = findViewById(2131231087);
        btnView.setText(AppUtils.getConfig().getGroup_btn1());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so after opening the group chat it falls through and also
            // dismisses.
            case 2131231087:
                AppUtils.openGroupChat(getActivity(), groupNumber);
            case 2131231164:
                dismiss();
                break;
        }
    }
}
