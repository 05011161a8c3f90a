/*
 * Hosts a WebView game and lets native code call into the page. runJavaScript evaluates a script,
 * moving onto the UI thread when called from elsewhere. runContinueScript shows an interstitial ad
 * and afterwards may tell the page to continue. Both do nothing while webView is null, so
 * initWebView has to run first.
 */
package com.melvolio.song.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ads.callback.InterstitialEventListener;
import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;
import app.listener.EvaluateJsTask;
import app.risk.AppUtils;

import com.melvolio.song.R;

public class GameActivity extends BaseActivity {

    public WebView webView;


    public static void runJavaScript(GameActivity context, final String script) {
        if (context.webView != null) {
            // A WebView may only be touched on the main thread, so off-thread callers hand the
            // script to EvaluateJsTask through runOnUiThread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                context.runOnUiThread(new EvaluateJsTask(context, script));
            } else {
                // Loading a javascript: URL runs the script inside the current page.
                context.webView.loadUrl("javascript:" + script);
            }
        }
    }


    public void runContinueScript(boolean action) {
        new InterstitialEventListener(new AdCallback() {
            @Override
            public void onResult(AdResult result) {
                // onResult runs whatever the ad result was; only action decides whether the page
                // is resumed.
                if (action) {
                    // js_continue from the config is a format template that receives 1 as its
                    // argument.
                    runJavaScript(GameActivity.this, String.format(AppUtils.getConfig().getJs_continue(), 1));
                }
            }
        }).showInterstitial(this, 0L);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowContentAccess(true);
        // File and universal access from file URLs let a locally loaded page reach other local
        // files. No user gesture is needed for media, so game audio can start on its own.
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenStatusBar();
    }
}
