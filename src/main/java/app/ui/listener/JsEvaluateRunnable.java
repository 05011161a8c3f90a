/*
 * Runnable that runs a script string in the game fragment's web view, prefixed with "javascript:",
 * and ignores the value the script returns.
 */
package app.ui.listener;

import android.webkit.ValueCallback;

import common.text.SettingsManager;

import com.melvolio.song.ui.fragment.GameFragment;

public class JsEvaluateRunnable implements Runnable {

    public final GameFragment fragment;
    public final String script;

    public JsEvaluateRunnable(GameFragment fragment, String script) {
        this.fragment = fragment;
        this.script = script;
    }

    @Override
    public void run() {
        // WebView calls must be made on the thread that owns the WebView, so post this runnable to
        // that thread.
        fragment.webView.evaluateJavascript(SettingsManager.builderOf("javascript:").append(script).toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
}
