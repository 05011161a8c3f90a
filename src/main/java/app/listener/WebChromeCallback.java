/*
 * WebChromeClient for the HTML activity. It does not store the activity passed in, and its title
 * override only calls the superclass.
 */
package app.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvolio.song.ui.activity.HtmlActivity;

public class WebChromeCallback extends WebChromeClient {

    public WebChromeCallback(HtmlActivity activity) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
