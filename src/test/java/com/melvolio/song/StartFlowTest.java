/*
 * Tests the launch sequence from StartActivity to SplashActivity and then to login or home, under
 * different permission, server and device states. StartActivity waits for a permission answer and
 * a service check; the age notice can hold the start, recorded in startHeld, until it is closed,
 * so the splash is started exactly once. The splash picks the next screen from the stored token:
 * none leads to login, a signed-in user goes home, and a rejected token brings a retry dialog. A
 * device seen as risky is reported to the server and gets no ad SDK setup.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ads.manager.AdManager;
import app.common.AppInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.LoginActivity;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.activity.SplashActivity;
import com.melvolio.song.ui.activity.StartActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartFlowTest extends AppTest {

    /**
     * Grants phone, storage and location permissions up front, so the start flow has no request
     * left to wait on.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void launchGoesToSplashWhenTheServiceAnswers() throws Exception {
        grantAll();
        StartActivity activity = start(StartActivity.class);
        // Finishing the start screen is the sign that it has handed over to the splash.
        waitFor(() -> activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ageNoticeOnTheStartScreenHoldsTheStartOnlyWhileOpen() throws Exception {
        // the permission request is pending: closing the notice starts nothing
        StartActivity activity = start(StartActivity.class);
        // Without grants the start screen asks for permissions; the only started intent must be
        // the system request, and closing the notice starts nothing more.
        activity.findViewById(R.id.splashAgeBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.age_confirm).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        settle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        // the check answers while the notice is open: the splash waits for it, and comes once
        grantAll();
        // Request code 1000 with empty arrays stands in for the permission answer; the notice
        // opened right after makes the flow hold its start, which startHeld shows.
        activity.onRequestPermissionsResult(1000, new String[0], new int[0]);
        activity.findViewById(R.id.splashAgeBtn).performClick();
        waitFor(() -> activity.startHeld);
        assertNull(nextStarted());
        ShadowDialog.getLatestDialog().findViewById(R.id.age_confirm).performClick();
        // Closing the notice releases the held start; after settle no second splash may follow.
        assertEquals(SplashActivity.class.getName(), waitForNext().getComponent().getClassName());
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void launchWithoutServiceShowsTheExitDialogOnly() throws Exception {
        // With the test server stopped the service check fails, which gives the exit dialog.
        GameServer.instance.stop();
        grantAll();
        StartActivity activity = start(StartActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("APP暂时无法提供服务！", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so only its button leaves; idling the looper lets the
        // finish run.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(nextStarted());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void splashSendsANewUserToLoginAndABoundUserHome() throws Exception {
        start(SplashActivity.class);
        Intent next = null;
        // Polls for up to 100 settle rounds because the splash may start its next screen some time
        // later.
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = nextStarted();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        signIn();
        start(SplashActivity.class);
        next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLoginShowsRetryDialogThatLogsInAgain() throws Exception {
        // The expired token makes login fail; the message carries code 0 and the server's text,
        // and the token is cleared before the dialog shows.
        AppInfo.putString("token", "tk_expired");
        start(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("登录失败，code：0，error：登录已失效，请重新登录", message.getText().toString());
        assertEquals("", AppInfo.getString("token"));
        assertNull(nextStarted());

        // The positive button sends the user to the login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
    }

    @Test
    public void riskyDeviceIsReportedAndGetsNoAds() throws Exception {
        // An absent SIM makes this device risky here; the server's risk list must then contain
        // "6".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // appId is cleared so that a non-null value afterwards would show the ad SDK was
        // initialized.
        ATSDK.appId = null;
        SplashActivity activity = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertTrue(GameServer.risks.contains("6"));
        // a risky device gets no ad SDK init and no preload
        assertNull(ATSDK.appId);
        loadConfig();
        // Even with config loaded, loadAds must preload nothing on this device.
        AdManager.loadAds(activity);
        settle();
        assertTrue(ATRewardVideoAutoAd.loaded.isEmpty());
    }
}
