/*
 * Update screen driven by a JSON "update" extra parsed into Update. The status button chooses an
 * action in a fixed order. If the target package is installed with the same versionName, it is
 * opened. Otherwise a cached APK is installed if one is found. Otherwise a download starts through
 * the shared FileDownloader, reporting progress to an UpdateProgressCallback. refreshState
 * recomputes the label on create and on resume unless a download is running. A forced update hides
 * the close button and ignores back presses and touches outside the window.
 */
package com.melvolio.song.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.AppInfo;
import app.progress.ProgressInterceptor;
import app.api2.DownloadApi;
import app.net.DownloadRequest;
import app.net.DownloadTask;
import app.net.FileDownloader;
import app.net.UpdateManager;
import app.listener.UpdateProgressCallback;
import app.risk.AppUtils;

import com.google.gson.Gson;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.bean.Update;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class UpdateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Taken from isCompelUpdate; when true, the close button stays hidden and back and outside
     * touches do nothing.
     */
    public boolean forceUpdate;
    /**
     * Set when a download starts; while it is true, onResume leaves the status alone and another
     * click starts no second download.
     */
    public boolean downloading;
    public String downloadUrl;
    public String packageName;
    public String versionName;

    public TextView statusText;
    public ImageView statusIcon;
    public ProgressBar progressBar;

    /**
     * Labels read once from config when the class loads and shared by all instances.
     */
    public static String installStatus = "";
    public static String openStatus = "";
    public static String errorStatus = "";

    static {
        StringJson config = AppUtils.getConfig();
        installStatus = config.getUpdate_status_install();
        openStatus = config.getUpdate_status_open();
        errorStatus = config.getUpdate_status_error();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvolio.song.R.layout.activity_update);
        ((TextView) findViewById(com.melvolio.song.R.id.updateTitle)).setText(AppUtils.getConfig().getNew_version());
        statusText = findViewById(com.melvolio.song.R.id.updateStatusText);
        statusIcon = findViewById(com.melvolio.song.R.id.updateStatusIcon);
        statusText.setText("");
        // A missing or empty extra closes the screen at once; any failure inside the try below
        // does the same.
        String param = getIntent().getStringExtra("update");
        if (TextUtils.isEmpty(param)) {
            finish();
            return;
        }
        try {
            Update update = new Gson().fromJson(param, Update.class);
            findViewById(com.melvolio.song.R.id.updateClose).setOnClickListener(this);
            findViewById(com.melvolio.song.R.id.updateStatusBtn).setOnClickListener(this);
            progressBar = findViewById(com.melvolio.song.R.id.updateProgressbar);
            // The log is rendered as HTML only when it contains "<br>"; otherwise it is shown as
            // plain text.
            if (!TextUtils.isEmpty(update.getUpdate_log())) {
                ((TextView) findViewById(com.melvolio.song.R.id.updateContent)).setText(update.getUpdate_log().contains("<br>") ? Html.fromHtml(update.getUpdate_log()) : update.getUpdate_log());
            }
            downloadUrl = update.getDown_url();
            packageName = update.getPackageName();
            versionName = update.getVersion();
            forceUpdate = update.isCompelUpdate();
            setFinishOnTouchOutside(!forceUpdate);
            if (!forceUpdate) (findViewById(com.melvolio.song.R.id.updateClose)).setVisibility(View.VISIBLE);
            // Runs last because it needs progressBar, packageName, downloadUrl and versionName,
            // which are set above.
            refreshState();
        } catch (Throwable e) {
            finish();
        }
    }

    /**
     * Counts as installed only when the package exists and its versionName equals the target
     * exactly. For example, an installed 1.2.0 against a target of 1.2.1 returns false. A lookup
     * failure is caught and also gives false.
     */
    public final boolean isInstalled() {
        Context applicationContext = getApplicationContext();
        PackageInfo packageInfo;
        try {
            packageInfo = applicationContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
        } catch (Throwable e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null && packageInfo.versionName.equals(versionName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped during a download so the progress bar is not reset to 100 partway through.
        if (!downloading) refreshState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.melvolio.song.R.id.updateClose) {
            finish();
        } else if (id == com.melvolio.song.R.id.updateStatusBtn) {
            AppInfo.onEvent(AppUtils.getConfig().getUpdate_event_click());
            statusIcon.setVisibility(View.GONE);
            // Same precedence as refreshState: open an installed app, then install a cached APK,
            // then download.
            if (isInstalled()) {
                statusText.setText(openStatus);
                Context applicationContext = getApplicationContext();
                try {
                    Intent launchIntent = applicationContext.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // NEW_TASK is required because the launch is made from the application
                        // context, not from an activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(launchIntent);
                    }
                } catch (Exception e) {
                    // launching the installed app is best effort
                }
            } else {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // The cache lookup is keyed by package name, download URL and version.
                    File apk = UpdateManager.getInstance().findCachedApk(getApplicationContext(), packageName, downloadUrl, versionName);
                    if (apk != null) {
                        statusText.setText(installStatus);
                        UpdateManager.getInstance().installApk(getApplicationContext(), apk);
                    } else if (!downloading) {
                        downloading = true;
                        Uri parseResult = Uri.parse(downloadUrl);
                        String baseUrl = parseResult.getScheme() + "://" + parseResult.getAuthority();
                        String apiUrl = parseResult.getPath() + (parseResult.getQuery() == null ? "" : "?" + parseResult.getQuery());
                        FileDownloader downloader = FileDownloader.SingletonHolder.INSTANCE;
                        DownloadRequest.DownloadRequestBuilder requestBuilder = new DownloadRequest.DownloadRequestBuilder(baseUrl, apiUrl, UpdateManager.getInstance().getApkPath(getApplicationContext(), downloadUrl));
                        requestBuilder.forceInstall = true;
                        DownloadRequest request = new DownloadRequest(requestBuilder);
                        UpdateProgressCallback callback = new UpdateProgressCallback(this);
                        // report download progress through the shared client
                        ProgressInterceptor interceptor = new ProgressInterceptor(callback);
                        // The builder lives on the singleton downloader, so every download shares
                        // it.
                        OkHttpClient.Builder clientBuilder = downloader.clientBuilder;
                        if (clientBuilder != null) {
                            // only this screen's progress: drop the last download's interceptor
                            clientBuilder.interceptors().clear();
                            clientBuilder.addInterceptor(interceptor);
                        } else {
                            downloader.clientBuilder = new OkHttpClient.Builder().addInterceptor(interceptor).retryOnConnectionFailure(true)
                                    .connectTimeout(15L, TimeUnit.SECONDS);
                        }
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        retrofitBuilder.baseUrl(request.baseUrl);
                        // A fresh client is built from the builder each time, so the interceptor
                        // added above takes effect for this download.
                        retrofitBuilder.client(downloader.clientBuilder.build());
                        DownloadApi downloadApi = retrofitBuilder.build().create(DownloadApi.class);
                        // The download runs on the downloader's executor, off the UI thread; the
                        // callback receives progress.
                        downloader.executor.execute(new DownloadTask(downloader, downloadApi, request, callback));
                    }
                } else {
                    // With no download URL, only the error label is shown.
                    statusText.setText(errorStatus);
                }
            }
        }
    }

    /**
     * Sets the bar to full, then shows the open label, the install label, or an empty label with
     * the icon, following the same precedence as onClick.
     */
    public final void refreshState() {
        progressBar.setProgress(100);
        if (isInstalled()) {
            statusText.setText(openStatus);
            statusIcon.setVisibility(View.GONE);
        } else if (UpdateManager.getInstance().findCachedApk(getApplicationContext(), packageName, downloadUrl, versionName) != null) {
            statusText.setText(installStatus);
            statusIcon.setVisibility(View.GONE);
        } else {
            statusText.setText("");
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // During a forced update the back press is swallowed and no cancel event is sent.
        if (!forceUpdate) {
            AppInfo.onEvent(AppUtils.getConfig().getUpdate_event_cancel());
            super.onBackPressed();
        }
    }

}
