/*
 * Launch screen that asks once for a set of runtime permissions before initialising analytics and
 * starting a service check. If the stored "permission" flag is not true and, on Android 6 and
 * later, any of five permissions is denied, a permission layer is shown and a delayed
 * PermissionRequestTask runs. When the result comes back, the layer is hidden and startup
 * continues whatever was granted. Otherwise initSdkAndStart runs directly from onCreate. The age
 * dialog and startHeld work together so that a start that was held resumes when the dialog closes.
 */
package com.melvolio.song.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.AppInfo;
import app.main.core.net.ServiceChecker;
import app.listener.PermissionRequestTask;
import app.listener.StartListener;
import app.risk.AppUtils;

import com.melvolio.song.Game;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.ui.dialog.AgeDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    public boolean ageDialogShowing;
    // 服务检查已通过，但年龄提示正在显示，等它关闭再继续
    public boolean startHeld;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvolio.song.R.layout.activity_start);
        setFullScreenStatusBar();
        TextView versionName = findViewById(com.melvolio.song.R.id.splashV);
        versionName.setText(String.format("v%s", AppInfo.getVersionName()));
        StringJson config = AppUtils.getConfig();
        ((TextView) findViewById(com.melvolio.song.R.id.splashTips)).setText(config.getSplash_tips());
        ((TextView) findViewById(com.melvolio.song.R.id.startPermissionTitle)).setText(config.getSplash_permission_title());
        ((TextView) findViewById(com.melvolio.song.R.id.startPermissionTips)).setText(config.getSplash_permission_tips());
        findViewById(com.melvolio.song.R.id.splashAgeBtn).setOnClickListener(this);
        // Once the "permission" flag is stored as true, the check is skipped entirely and startup
        // goes ahead.
        if (!AppInfo.getBoolean("permission")) {
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // Below Android 6 there are no runtime permissions, so the check counts as passed.
            boolean status = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
            if (!status) {
                int flag = 0;
                // Scans the five permissions in order and stops at the first denied one, leaving
                // status false. For example, if only ACCESS_COARSE_LOCATION is denied, the scan
                // reaches index 4 and breaks. Reaching index 5 means all were granted.
                while (true) {
                    if (flag >= 5) {
                        status = true;
                        break;
                    }
                    String permission = permissions[flag];
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        break;
                    }
                    flag++;
                }
            }
            if (!status) {
                View permissionLayer = findViewById(com.melvolio.song.R.id.startPermissionLayout);
                permissionLayer.setVisibility(View.VISIBLE);
                // The request runs 666 ms later from the layer's message queue. The return skips
                // initSdkAndStart here, which then runs from onRequestPermissionsResult.
                permissionLayer.postDelayed(new PermissionRequestTask(this, permissions), 666L);
                return;
            }
        }
        initSdkAndStart();
    }

    /**
     * Can run from onCreate, from the permission result or from the age dialog's dismissal.
     * UMConfigure gets the channel name and device type 1, and the ServiceChecker reports to a
     * StartListener bound to this activity.
     */
    public final void initSdkAndStart() {
        UMConfigure.init(Game.instance.getApplicationContext(), "YOUR_UMENG_APPKEY", AppInfo.getChannel().getName(), 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        new ServiceChecker(new StartListener(this)).start();
    }

    @Override
    public void onClick(View v) {
        ageDialogShowing = true;
        Dialog dialog = new AgeDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StartActivity activity = StartActivity.this;
                activity.ageDialogShowing = false;
                // The flag is cleared before restarting, so one held start resumes exactly once.
                if (activity.startHeld) {
                    activity.startHeld = false;
                    activity.initSdkAndStart();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        findViewById(com.melvolio.song.R.id.startPermissionLayout).setVisibility(View.GONE);
        initSdkAndStart();
    }

}
