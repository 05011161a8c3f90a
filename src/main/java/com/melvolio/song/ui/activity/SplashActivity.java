/*
 * Splash screen that moves on only when three conditions hold: a config result has come in through
 * onResult, the login token has been checked, and no age dialog is on screen. onCreate starts a
 * SplashHelper that waits for an OAID. On Android 10 and later the OAID comes from UMConfigure; on
 * older versions the helper gets null at once. A 3 s timeout task is also posted on the main
 * looper. Each path that finishes sets its flag and calls navigateWhenReady, so whichever arrives
 * last opens LoginActivity or MainActivity.
 */
package com.melvolio.song.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.AppInfo;
import app.main.core.ads.callback.AdCallback;
import app.ads.callback.AdResult;
import app.api2.ApiService;
import app.api2.ResultCallback;
import app.listener.DismissClickListener;
import app.listener.SplashDismissListener;
import app.listener.SplashLoadCallback;
import app.callback2.AppConfigCallback;
import app.callback2.UserInfoCallback;
import app.callback2.UserSession;
import app.risk.AppUtils;
import app.risk.OaidCallback;
import app.risk.SplashHelper;
import app.risk.SplashTimeoutTask;

import com.melvolio.song.Game;
import com.melvolio.song.ui.dialog.AgeDialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity implements AdCallback, SplashHelper.Callback, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set by onResult; one of the three gates checked in navigateWhenReady.
     */
    public boolean configReady;
    /**
     * Set only when the login call in verifyToken succeeds; a failure leaves it false and shows
     * the retry dialog instead.
     */
    public boolean tokenChecked;
    /**
     * True while the AgeDialog opened from onClick is showing, so navigation waits until the
     * dialog is dismissed.
     */
    public boolean ageDialogShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvolio.song.R.layout.activity_splash);
        setFullScreenStatusBar();
        TextView versionName = findViewById(com.melvolio.song.R.id.splashV);
        versionName.setText(String.format("v%s", AppInfo.getVersionName()));
        ((TextView) (findViewById(com.melvolio.song.R.id.splashTips))).setText(AppUtils.getConfig().getSplash_tips());
        findViewById(com.melvolio.song.R.id.splashAgeBtn).setOnClickListener(this);
        SplashHelper helper = new SplashHelper();
        Context applicationContext = getApplicationContext();
        // The callback is assigned before either OAID path runs, because on pre-Android 10 devices
        // onOaidResult is called synchronously a few lines below.
        helper.callback = this;
        // go on without the OAID if it does not arrive within 3 s
        (helper.handler = new Handler(Looper.myLooper())).postDelayed(new SplashTimeoutTask(helper), 3000L);
        // OAID lookup through UMConfigure only on API 29 and above; older versions go straight to
        // a null result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(applicationContext, new OaidCallback(helper));
        } else {
            helper.onOaidResult(null);
        }
    }

    /**
     * Only the arrival of the result matters; its content is not read.
     */
    @Override
    public void onResult(AdResult result) {
        configReady = true;
        navigateWhenReady();
    }

    /**
     * Every completion path calls this, and it acts only once all gates allow. For example, if
     * config and token are done but the age dialog is open, nothing happens; dismissing the dialog
     * calls it again and navigation proceeds. finish() removes the splash from the back stack.
     */
    public final void navigateWhenReady() {
        if (configReady && tokenChecked && !ageDialogShowing) {
            // Users without a bound WeChat account go to LoginActivity; all others go to
            // MainActivity.
            Intent intent = !UserSession.getInstance().wxBound ?
                    new Intent(this, LoginActivity.class) :
                    new Intent(this, MainActivity.class);
            startActivity(intent);
            // Zero resource ids turn off the transition animation.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Calls the login endpoint on the IO scheduler and delivers the result on the main thread,
     * wrapped by UserInfoCallback.
     */
    public final void verifyToken() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SplashActivity activity = SplashActivity.this;
                activity.tokenChecked = true;
                activity.navigateWhenReady();
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure, both the in-memory session and the persisted
                // uid/nickname/avatar/token keys are cleared, so the app continues logged out. The
                // error dialog is then shown with type 1, the login variant.
                UserSession session = UserSession.getInstance();
                session.userId = "";
                session.nickname = "";
                session.avatar = "";
                session.token = "";
                session.userInfo = null;
                AppInfo.putString("uid", "");
                AppInfo.putString("nickname", "");
                AppInfo.putString("avatar", "");
                AppInfo.putString("token", "");
                showErrorDialog(SplashActivity.this, errorCode, message, 1);
            }
        };
        AppInfo.getRetrofit().create(ApiService.class).login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(callback));
    }

    /**
     * Requests the app config on the IO scheduler. The result goes through AppConfigCallback,
     * built on the Game application context, to a SplashLoadCallback tied to this activity.
     */
    public static void loadUserInfo(SplashActivity activity) {
        SplashLoadCallback callback = new SplashLoadCallback(activity);
        AppInfo.getRetrofit().create(ApiService.class).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(Game.instance.getApplicationContext(), callback));
    }

    /**
     * Does nothing if the activity is finishing, so no dialog is attached to a closing window.
     * Type 0 gives the initialisation message prefix and any other value gives the login prefix.
     * The dialog cannot be cancelled, so only the retry button closes it. Its dismiss listener
     * receives the same type.
     */
    public static void showErrorDialog(SplashActivity activity, int errorCode, String message, int type) {
        if (!activity.isFinishing()) {
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("失败")
                    .setMessage((0 == type ? "初始化" : "登录") + "失败，code：" + errorCode + "，error：" + message)
                    .setPositiveButton("重试", new DismissClickListener(activity))
                    .setNegativeButton(null, null)
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new SplashDismissListener(activity, type));
            dialog.show();
        }
    }

    /**
     * The age button sets the gate before showing the dialog, so a navigation check that runs
     * meanwhile is held back.
     */
    @Override
    public void onClick(View v) {
        ageDialogShowing = true;
        Dialog dialog = new AgeDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SplashActivity activity = SplashActivity.this;
                activity.ageDialogShowing = false;
                activity.navigateWhenReady();
            }
        });
        dialog.show();
    }

}
