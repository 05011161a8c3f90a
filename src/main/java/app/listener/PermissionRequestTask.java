/*
 * Runnable that stores a true "permission" flag through AppInfo and then requests the given
 * permissions from the start activity.
 */
package app.listener;

import androidx.core.app.ActivityCompat;

import app.common.AppInfo;

import com.melvolio.song.ui.activity.StartActivity;

public class PermissionRequestTask implements Runnable {
    public final StartActivity activity;
    public final String[] permissions;

    public PermissionRequestTask(StartActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        AppInfo.putBoolean("permission", true);
        // Android delivers the user's answer to the start activity's permission result callback
        // under request code 1000.
        ActivityCompat.requestPermissions(activity, permissions, 1000);
    }
}
