/*
 * Handles clicks on the share screen by view id. The copy button puts the session's user id on the
 * clipboard and shows a toast. Each invite button picks an activity, which is started at the end.
 * The share button shares the QR code when storage permissions are granted and requests them when
 * they are not.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.common.AppInfo;
import app.risk.AppUtils;
import app.callback2.UserSession;

import com.melvolio.song.R;
import com.melvolio.song.ui.activity.InviteIncomeActivity;
import com.melvolio.song.ui.activity.InviteUsersActivity;
import com.melvolio.song.ui.fragment.ShareFragment;

public final class ShareClickListener implements View.OnClickListener {

    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Cases that return leave intent unset, so only the cases that break reach startActivity.
        switch (view.getId()){
            case R.id.copy_id_btn:
                AppUtils.copyToClipboard(fragment.getContext(), UserSession.getInstance().userId);
                AppInfo.showToast("复制成功");
                return;
            case R.id.invite_income_btn:
                intent = new Intent(fragment.getActivity(), InviteIncomeActivity.class);
                break;
            case R.id.invite_detail_btn:
                intent = new Intent(fragment.getActivity(), InviteUsersActivity.class);
                break;
            case R.id.share_btn:
                if (fragment.hasStoragePermissions()) {
                    fragment.shareQrCode();
                    return;
                } else {
                    // Requests write and read storage with request code 100; sharing is not
                    // started here, because the answer goes to the fragment's permission result
                    // callback.
                    fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    return;
                }
            default:
                return;
        }
        fragment.startActivity(intent);
    }
}
