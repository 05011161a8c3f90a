/*
 * Notice dialog. showNotice shows it and renders the given content as HTML. The close button
 * dismisses it, and taps outside the dialog do not.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;

import com.melvolio.song.R;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    public void initViews() {
        setWidthMargin(AppInfo.dpToPx(62.0F));
        setCanceledOnTouchOutside(false);
        findViewById(R.id.notice_close).setOnClickListener(this);
    }

    public void showNotice(String content) {
        super.show();
        TextView contentView = findViewById(R.id.notice_content);
        // The content is parsed as HTML, so tags such as <b> or <br> become formatting instead of
        // literal text.
        contentView.setText(Html.fromHtml(content));
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to the close button.
        dismiss();
    }
}
