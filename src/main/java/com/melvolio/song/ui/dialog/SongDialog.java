package com.melvolio.song.ui.dialog;

import android.content.Context;

/**
 * A full-screen dialog that back and outside touches cannot close.
 */
public class SongDialog extends BaseDialog {
    private void update() {
        throw null;
    }

    @Override
    public int getLayoutId() {
        return 2131427486;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setFullScreen(0.0F);
    }

    public SongDialog(Context context) {
        super(context);
    }
}
