/*
 * Application class whose onCreate publishes itself in the static instance. Helpers such as
 * AppInfo read it, so they need onCreate to have run. The two flags are plain fields that other
 * code sets and reads.
 */
package com.melvolio.song;

import android.app.Application;
import android.content.Context;

/**
 * The application. Code reaches the app context through the static instance.
 */
public class Game extends Application {

    public static Game instance;
    // set while SplashDialog shows its ad
    public boolean splashShowing;
    // set while the attestation dialog is open
    public boolean attesting;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
