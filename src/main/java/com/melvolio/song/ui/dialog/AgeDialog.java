package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.bean.StringJson;

/**
 * Notice dialog that cannot be cancelled. Only the view with id 2131230796 closes it.
 */
public class AgeDialog extends BaseDialog implements View.OnClickListener {

    public AgeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131427483;
    }

    @Override
    public void initViews() {
        // Runs inside the BaseDialog constructor, through setContentView.
        setWidthMargin(AppInfo.dpToPx(60));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(2131230796).setOnClickListener(this);

        StringJson config = AppUtils.getConfig();

        TextView title = findViewById(2131230798);
        title.setText(config.getAge_title());

        TextView content = findViewById(2131230797);
        content.setText(config.getAge_content());
        // Makes any link spans in the configured age content clickable.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131230796) {
            dismiss();
        }
    }
}
