/*
 * Follows the app's screen chain from the launcher intent for at most eight screens. Each
 * requested activity is built with the intent that asked for it, with a settle between screens,
 * and the last decor view is drawn into a bitmap. Permissions, a saved token and a dial handler
 * are set up before the first activity, since screens may check them on creation.
 */
package com.melvolio.song;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melvolio.song.server.GameServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: run with  mvn -q test -Dtest=Launcher  (surefire's default includes skip this name).
 * Starts the game-server stand-in and the launcher activity, then, as Android would, each activity
 * the app asks for; prints every screen it reaches and saves a PNG of the last one. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    public void launch() throws Exception {
        GameServer.ensureStarted();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // a device whose user allowed what the manifest asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the package info lists as requested.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // -Dtoken=... starts as a user the server knows (the token a WeChat bind handed out before)
        app.getSharedPreferences("app", 0).edit().putString("token", System.getProperty("token", "")).commit();
        // a phone: something answers the dial intent
        Intent dial = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:121"));
        // An empty ResolveInfo is enough for queries on the dial intent to find a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, new android.content.pm.ResolveInfo());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Eight screens at most, so a chain that keeps asking for activities still ends; the loop
        // stops early when settle finds no next activity.
        for (int screens = 0; intent != null && screens < 8; screens++) {
            // The class is loaded by the name in the intent, which must be an Activity subclass or
            // asSubclass throws.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Settling comes before printing so answered requests and run timers have already
            // filled the screen.
            intent = settle(app);
            System.out.println("Activity: " + cls.getName());
            dump(activity.getWindow().getDecorView());
            // Only the most recent dialog is printed, and only while it is showing.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView());
            }
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so this relies on the last decor
        // view having been laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshot system property chooses the output file, defaulting to target/screen.png.
        File out = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    /** Lets requests answer and timers run for up to 8 s; returns the next activity asked for, if any. */
    private static Intent settle(android.app.Application app) throws InterruptedException {
        // 80 rounds, each with 100 ms of looper time and 100 ms of real sleep; the sleep gives
        // network threads time to answer.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents with no component are skipped and the loop goes on, so implicit ones such as
            // a dial are never followed.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void dump(View v) {
        // Hidden subtrees are skipped whole, children included.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Each non-empty text view prints its class and hex id, indented under its screen.
            System.out.println("  [" + v.getClass().getSimpleName() + " 0x" + Integer.toHexString(v.getId()) + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }
}
