/*
 * WebView download listener that does not download. It opens the URL with an ACTION_VIEW intent in
 * a new task, so another app can handle it. A failure such as no app for the link is caught and
 * logged, so the page keeps working.
 */
package base.app.main.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.melvolio.song.ui.activity.HtmlActivity;

/**
 * 网页中的下载交给系统打开
 */
public class HtmlDownloadListener implements DownloadListener {

    public final HtmlActivity activity;

    public HtmlDownloadListener(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
