/*
 * Covers feedback submission and the in-app update flow. The feedback test walks the activity's
 * checks in order: empty text, then missing type, then success. The update tests open
 * UpdateActivity from the intent that UpdateManager's check starts. They then step the main looper
 * by hand while FileDownloader's executor writes the APK, checking progress text, the install
 * intent and the file on disk. The last test makes the installed version code equal the server's
 * release code and expects no update screen.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.api2.DownloadApi;
import app.callback2.UserSession;
import app.listener.UpdateProgressCallback;
import app.net.DownloadRequest;
import app.net.DownloadTask;
import app.net.FileDownloader;
import app.net.UpdateManager;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.FeedbackActivity;
import com.melvolio.song.ui.activity.UpdateActivity;
import com.melvolio.song.ui.dialog.FeedBackDialog;
import java.io.File;
import java.util.Collections;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;

public class FeedbackUpdateTest extends AppTest {

    @Test
    public void feedbackNeedsTextAndTypeThenSubmits() throws Exception {
        FeedbackActivity activity = start(FeedbackActivity.class);
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.input)).setText("提现没到账");
        // The counter shows the character count against a 200 limit, so the five characters
        // entered read 5/200.
        assertEquals("5/200", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.from_layout).performClick();
        FeedBackDialog dialog = (FeedBackDialog) ShadowDialog.getLatestDialog();
        ViewGroup options = dialog.findViewById(R.id.feedback_list);
        // The type picker lists four options; picking the first must set the label and close the
        // dialog.
        assertEquals(4, options.getChildCount());
        options.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("提现问题", ((TextView) activity.findViewById(R.id.from_text)).getText().toString());

        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The update screen the check opens. */
    private UpdateActivity openUpdate() throws Exception {
        // The screen is built from the very intent the check started, extras included, so it sees
        // the same data a real launch would.
        UpdateManager.getInstance().checkUpdate();
        Intent next = waitForNext();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
    }

    @Test
    public void updateDownloadsWithProgressThenInstalls() throws Exception {
        UpdateActivity activity = openUpdate();

        // a second tap while it downloads starts no second download
        activity.findViewById(R.id.updateStatusBtn).performClick();
        // This second click must be ignored; the frequency check further down counts exactly one
        // request for the APK path.
        activity.findViewById(R.id.updateStatusBtn).performClick();
        // one main-thread task at a time, so each progress step can be seen
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean progressShown = false;
        Intent install = null;
        // Polls up to 200 rounds. When the looper is idle the download thread is still working, so
        // the test sleeps 50 ms; otherwise it runs one posted task and checks whether the status
        // text now reads like 37%. The loop ends as soon as an install intent is started.
        for (int i = 0; i < 200 && install == null; i++) {
            if (looper.isIdle()) {
                Thread.sleep(50);
            } else {
                looper.runOneTask();
                progressShown |= activity.statusText.getText().toString().matches("\\d+%");
            }
            install = nextStarted();
        }
        assertTrue(progressShown);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Read permission is needed because the APK is handed over as a content URI from the
        // package's provider, not as a file path.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install.getData();
        assertEquals("com.default.package.provider", uri.getAuthority());
        File apk = new File(UpdateManager.getInstance().getApkPath(app, activity.downloadUrl));
        assertEquals(apk.getName(), uri.getLastPathSegment());
        // The file must hold exactly 8 * 1024 = 8192 bytes, showing the whole body was written.
        assertEquals(8 * 1024, apk.length());
        assertEquals(100, activity.progressBar.getProgress());
        assertFalse(activity.downloading);
        FileDownloader downloader = FileDownloader.SingletonHolder.INSTANCE;
        // Waits for an empty task on the downloader's executor before counting the request paths
        // the server recorded.
        downloader.executor.submit(() -> { }).get();
        assertEquals(1, Collections.frequency(GameServer.paths, "download/app.apk"));

        // a download that is not forced reaches the screen on the main thread too
        DownloadApi api = new Retrofit.Builder().baseUrl(HttpUrl.get(activity.downloadUrl).resolve("/"))
                .client(downloader.clientBuilder.build()).build().create(DownloadApi.class);
        // Runs a DownloadTask straight on the downloader's executor with the screen's progress
        // callback, so the install intent can only come from that callback, not from the button
        // path.
        DownloadRequest plain = new DownloadRequest(new DownloadRequest.DownloadRequestBuilder(null, activity.downloadUrl, apk.getPath()));
        downloader.executor.execute(new DownloadTask(downloader, api, plain, new UpdateProgressCallback(activity)));
        assertEquals(Intent.ACTION_VIEW, waitForNext().getAction());
    }

    @Test
    public void downloadThatCannotBeSavedShowsTheFailure() throws Exception {
        UpdateActivity activity = openUpdate();
        File apk = new File(UpdateManager.getInstance().getApkPath(app, activity.downloadUrl));
        // A directory at the APK's path makes the file impossible to write; mkdirs returning true
        // also proves nothing existed there before.
        assertTrue(apk.mkdirs());
        activity.findViewById(R.id.updateStatusBtn).performClick();
        waitFor(() -> !activity.downloading);
        // The failure shows the status icon and a toast naming the file, and no install intent is
        // started.
        assertEquals(View.VISIBLE, activity.statusIcon.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(apk.getName()));
        assertNull(nextStarted());
    }

    @Test
    public void versionCodeReachesTheCheckSoTheCurrentAppIsNotOffered() throws Exception {
        // With the installed version code equal to the server's release code, the check finds
        // nothing newer to offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = GameServer.RELEASE_CODE;
        UserSession.getInstance().limitCoin = "3000";
        int[] told = new int[1];
        // The listener receives the coin limit, 3000 from limitCoin above, so its call marks the
        // end of the check; the finally clears the singleton's listener so later tests are not
        // affected.
        UpdateManager.getInstance().listener = coins -> told[0] = coins;
        try {
            UpdateManager.getInstance().checkUpdate();
            waitFor(() -> told[0] == 3000);
        } finally {
            UpdateManager.getInstance().listener = null;
        }
        settle();
        assertNull(nextStarted());
    }
}
