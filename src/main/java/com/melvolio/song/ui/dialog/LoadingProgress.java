/*
 * Full-screen loading dialog that callers open through showMessage, which shows it and sets the
 * status text. The back key cancels it, but taps outside do not.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.melvolio.song.R;

public class LoadingProgress extends BaseDialog {

    public TextView messageView;

    public LoadingProgress(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        setFullScreen(0.0F);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The status view is looked up once here and reused by every showMessage call.
        messageView = findViewById(R.id.status);
    }

    public void showMessage(String messageText) {
        super.show();
        // The text is only set when initViews found the status view.
        if (messageView != null) {
            messageView.setText(messageText);
        }
    }
}
