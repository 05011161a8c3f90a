/*
 * Runnable that evaluates a script in the game activity's WebView. Because it is a Runnable, it
 * can be posted to the UI thread, where WebView calls must run.
 */
package app.listener;

import android.webkit.ValueCallback;

import com.melvolio.song.ui.activity.GameActivity;

public class EvaluateJsTask implements Runnable {
    public final GameActivity activity;
    public final String script;

    public EvaluateJsTask(GameActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        String js = "javascript:" + script;
        activity.webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The script result is ignored
            }
        });
    }
}
