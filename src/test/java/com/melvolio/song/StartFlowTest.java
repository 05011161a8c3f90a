package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.melvolio.song.ui.activity.LoginActivity;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.activity.SplashActivity;
import com.melvolio.song.ui.activity.StartActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartFlowTest extends AppTest {

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void launchGoesToSplashWhenTheServiceAnswers() throws Exception {
        grantAll();
        StartActivity activity = start(StartActivity.class);
        waitFor(() -> activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashSendsANewUserToLoginAndABoundUserHome() throws Exception {
        start(SplashActivity.class);
        Intent next = null;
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
}
