/*
 * Result handler for a withdrawal request on the mine screen. Both outcomes stop the
 * pull-to-refresh spinner when the layout exists and show a toast: the server's message on error,
 * a fixed success text otherwise. On success it then reloads the withdraw index.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AppInfo;
import app.api2.ResultCallback;

import com.melvolio.song.ui.fragment.MineFragment;

/**
 * 提现回调
 */
public class WithdrawCallback implements ResultCallback {

    public final MineFragment fragment;

    public WithdrawCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The field can be null, and then the spinner stop is skipped.
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        AppInfo.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        AppInfo.showToast("提现成功");
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        fragment.loadWithdrawIndex("", null);
    }
}
