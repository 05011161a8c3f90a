/*
 * Invite dialog filled from an InternalTestingBean: the title, HTML content and join button text.
 * The join button copies the bean's account to the clipboard and shows a toast, but only when the
 * account is non-empty, and it does not close the dialog. The close button dismisses it. The shine
 * icon spins until the window detaches.
 */
package com.melvolio.song.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppInfo;
import app.risk.AppUtils;

import com.melvolio.song.R;
import com.melvolio.song.bean.InternalTestingBean;

public class TestInviteDialog extends BaseDialog implements View.OnClickListener {

    public ObjectAnimator rotateAnimator;

    public TestInviteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_test_invite;
    }

    @Override
    public void initViews() {
        // The float argument is passed to the base class unchanged.
        setFullScreen(0.35f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.notice_close).setOnClickListener(this);
    }

    public void showInvite(InternalTestingBean internalTestingBean) {
        super.show();
        TextView titleView = findViewById(R.id.test_title);
        titleView.setText(internalTestingBean.getTitle());
        TextView contentView = findViewById(R.id.notice_content);
        contentView.setText(Html.fromHtml(internalTestingBean.getContent()));
        TextView joinBtn = findViewById(R.id.test_join);
        joinBtn.setText(internalTestingBean.getBtn_text());
        // The listener is replaced on every showInvite, so it always uses the latest bean.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty account makes the tap do nothing.
                if (!TextUtils.isEmpty(internalTestingBean.getAccount())) {
                    AppUtils.copyToClipboard(getContext(), internalTestingBean.getAccount());
                    AppInfo.showToast("复制成功");
                }
            }
        });

        ImageView iconView = findViewById(R.id.shine_icon);
        // The icon turns once every 1800ms, forever, until onDetachedFromWindow cancels the
        // animation.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1800);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to the close button; the join button has its own
        // listener.
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite rotation once the window is gone. The null check covers a detach
        // before showInvite ever ran.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
