/*
 * Full-screen, non-cancelable dialog that shows the song layout. It has no close handling of its
 * own, so it stays open until code calls dismiss.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;

import com.melvolio.song.R;

public class SongDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_song;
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
