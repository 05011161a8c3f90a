/*
 * Shows a notice whose title and body come from the shared config, in a window as wide as the
 * screen minus 60 dp. The body uses LinkMovementMethod so clickable spans in it respond to taps.
 * initViews runs from the BaseDialog constructor through setContentView.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;

/**
 * Notice dialog that cannot be cancelled. Only the age_confirm view closes it.
 */
public class AgeDialog extends BaseDialog implements View.OnClickListener {

    public AgeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_age;
    }

    @Override
    public void initViews() {
        setWidthMargin(AppInfo.dpToPx(60));
        // With both off, neither the back key nor a tap outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.age_confirm).setOnClickListener(this);

        StringJson config = AppUtils.getConfig();

        TextView title = findViewById(R.id.age_title);
        title.setText(config.getAge_title());

        TextView content = findViewById(R.id.age_content);
        content.setText(config.getAge_content());
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.age_confirm) {
            dismiss();
        }
    }
}
