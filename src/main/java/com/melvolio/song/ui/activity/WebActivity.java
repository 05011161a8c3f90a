/*
 * Hosts the game's web content, served by a LocalServer on port 44499 and loaded from 127.0.0.1.
 * The WebView, the JS bridge and the splash dialog are set up in finally, so a server start
 * failure still shows the screen. When the splash closes, an attested install loads ads and runs
 * the continue script; otherwise an attestation check is posted. Page events reach JsBridge and
 * are handled on the UI thread.
 */
package com.melvolio.song.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import app.common.AppInfo;
import app.api.ApiConfig;
import app.ads.manager.AdManager;
import app.ads.callback.VideoAdLoader;
import app.listener.AttestationCallback;
import app.listener.GameStartCallback;
import app.risk.AppUtils;
import app.risk.LocalServer;

import com.melvolio.song.Game;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.ui.dialog.AgeDialog;
import com.melvolio.song.ui.dialog.SplashDialog;

public class WebActivity extends GameActivity {

    public static final int DEFAULT_FLAG = 0;

    public LocalServer localServer;
    /**
     * Zero means no back press has been recorded yet.
     */
    public long lastBackPressTime;

    /**
     * Counts every onResume; only even counts run the continue script.
     */
    public int resumeCount = 0;

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvolio.song.R.layout.activity_game);
        AdManager.initSdk(getApplicationContext());
        try {
            // The port must match the one in the URL loaded below.
            localServer = new LocalServer(this, 44499);
            localServer.start();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            initWebView();
            // The bridge is registered under a name from config; the page calls setJsContent
            // through it.
            webView.addJavascriptInterface(new JsBridge(), AppUtils.getConfig().getJs_name());
            SplashDialog dialog = new SplashDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WebActivity activity = WebActivity.this;
                    // A missing "attestation" flag counts as false and sends the attestation
                    // request.
                    if (AppInfo.getBoolean("attestation", false)) {
                        AdManager.loadAds(activity);
                        activity.runContinueScript(false);
                    } else {
                        String url = ApiConfig.attCheckUrl;
                        AttestationCallback callback = new AttestationCallback(activity);
                        AppInfo.getHttpClient().post(url, null, callback);
                    }
                }
            });
            dialog.show();
            webView.loadUrl(String.format("http://127.0.0.1:%s/web-mobile/index.html", 44499));
        }
    }

    public class JsBridge {

        /**
         * JavascriptInterface methods are called on a WebView background thread, so the work is
         * posted to the UI thread.
         */
        @JavascriptInterface
        public void setJsContent(String eventName, String eventArgs) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringJson cfg = AppUtils.getConfig();
                    // The home event does nothing. Other names are matched against config values,
                    // and unmatched names are ignored.
                    if (!cfg.getJs_home().equals(eventName)) {
                        if (cfg.getJs_age().equals(eventName)) {
                            new AgeDialog(WebActivity.this).show();
                        } else if (cfg.getJs_video().equals(eventName)) {
                            WebActivity activity = WebActivity.this;
                            VideoAdLoader.getInstance().showVideo(activity, new GameStartCallback(activity));
                        } else if (cfg.getJs_insert().equals(eventName)) {
                            // The insert event runs the continue script with true, unlike the
                            // resume and splash paths, which pass false.
                            runContinueScript(true);
                        } else if (cfg.getJs_close().equals(eventName)) {
                            AppUtils.exitApp();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // the first press, or one more than 2 s after the last, only shows the exit hint
            boolean exist = currentTimeMillis - lastBackPressTime > 2000L || 0L == lastBackPressTime;
            lastBackPressTime = currentTimeMillis;
            if (exist) {
                AppInfo.showToast(AppUtils.getConfig().getText_exist());
            } else {
                AppUtils.exitApp();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pre-increment means the first resume gives 1 and is skipped, the second gives 2 and runs
        // the script unless the splash is showing, and so on for every even count.
        if (0 == (++resumeCount) % 2 && !Game.instance.splashShowing) {
            runContinueScript(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check is needed because onDestroy sets webView to null. WebView timers are
        // global, so this resumes timers for every WebView in the process.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    @Override
    public void onDestroy() {
        // The local server is stopped before the WebView is destroyed and cleared.
        if (localServer != null) {
            localServer.stop();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
