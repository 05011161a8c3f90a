/*
 * Checks the server for a newer app version and opens UpdateActivity when one exists; otherwise it
 * reports the session's coin limit through the UpdateListener. A failed check is retried three
 * seconds later. It also computes where a downloaded APK is cached, recognises a cached APK that
 * already matches the expected package and version, and launches the system installer. listener
 * must be set before checkUpdate for results to be reported.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.api2.ApiService;
import app.api2.ResultCallback;
import app.api2.UpdateListener;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.risk.AppUtils;

import app.common.AppInfo;

import com.google.gson.Gson;
import com.melvolio.song.Game;
import com.melvolio.song.bean.BaseBean;
import com.melvolio.song.bean.Update;
import com.melvolio.song.ui.activity.UpdateActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UpdateManager {

    public Handler handler;


    public static volatile UpdateManager instance;

    public UpdateListener listener;

    public static UpdateManager getInstance() {
        synchronized (UpdateManager.class) {
            if (instance == null) {
                instance = new UpdateManager();
            }
            return instance;
        }
    }

    public void checkUpdate() {
        ResultCallback<Update> callback = new ResultCallback<Update>(){

            @Override
            public void onSuccess(Update update) {
                // A null or empty down_url means no update; a non-empty one launches
                // UpdateActivity with the whole Update serialised to JSON under the update extra.
                if (!TextUtils.isEmpty(update.getDown_url())) {
                    Context context = Game.instance.getContext();
                    Intent intent = new Intent(context, UpdateActivity.class);
                    intent.putExtra("update",new Gson().toJson(update));
                    // NEW_TASK is required when an activity is started from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    if (listener != null) {
                        listener.onChecked(AppUtils.parseIntOrZero(UserSession.getInstance().limitCoin));
                    }
                }
            }


            @Override
            public void onError(int code, String message) {
                // The listener is called on every failed attempt, so repeated failures make
                // onChecked fire more than once.
                if (listener != null) {
                    listener.onChecked(AppUtils.parseIntOrZero(UserSession.getInstance().limitCoin));
                }
                // Code 1701 stops the retries; any other code schedules another full check, with
                // no limit on the number of attempts.
                if (code==1701){
                    return;
                }
                if (handler == null) {
                    // Created once on the current looper, which is the main one because results
                    // are observed on AndroidSchedulers.mainThread.
                    handler = new Handler(Looper.myLooper());
                }
                // 3 秒后重试
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkUpdate();
                    }
                }, 3000);

            }
        };
        ApiService apiService = AppInfo.getRetrofit().create(ApiService.class);
            // The request runs on the io scheduler, and results arrive on the main thread, where
            // the callback starts activities and creates the retry Handler.
            Observable<BaseBean<Update>> observable = apiService.checkVersion();
            // 返回数据处理
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResultCallback(Game.instance.getApplicationContext(), callback));
    }

    public void installApk(Context context, File file) {
        // Any failure here, such as getUriForFile rejecting an unconfigured provider, is only
        // logged, and the installer does not open.
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            install.setDataAndType(uri, AppUtils.getConfig().getUpdate_type());
            context.startActivity(install);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public String getApkPath(Context context, String downloadUrl) {
        StringBuilder sb = new StringBuilder();
        // Android Q and later use the app-specific external files directory, earlier versions the
        // internal files directory.
        String rootPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getExternalFilesDir(null).getAbsolutePath() : context.getFilesDir().getAbsolutePath();

        File sd = new File(rootPath + File.separator + ".cache" + File.separator);
        if (!sd.exists()) {
            sd.mkdirs();
        }
        File apkDirectory = new File(sd.getAbsolutePath() + File.separator + "down");
        if (!apkDirectory.exists()) {
            apkDirectory.mkdirs();
        }
        // The name is the MD5 of the download URL, so one URL always maps to the same
        // rootPath/.cache/down/<md5>.apk and a different URL to another file.
        sb.append(apkDirectory.getAbsolutePath()).append(File.separator).append(AppUtils.md5(downloadUrl)).append(".apk");
        return sb.toString();
    }

    public File findCachedApk(Context context, String packageName, String downloadUrl, String ver) {
        if(TextUtils.isEmpty(downloadUrl)){
            return  null;
        }
        String oldFile = getApkPath(context, downloadUrl);
        File downCache = new File(oldFile);
        if (downCache.exists() && downCache.isFile()) {
            try {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(downCache.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    String pn = info.packageName;
                    String vn = info.versionName;
                    int vc = info.versionCode;
                    // The cached APK is returned only when its package matches, its versionCode is
                    // positive and its versionName equals ver exactly; any mismatch or read
                    // failure returns null.
                    if (packageName.equals(pn) && vc > 0 && vn.equals(ver)) {
                        return downCache;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
