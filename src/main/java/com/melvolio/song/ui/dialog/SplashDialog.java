/*
 * Full-screen launch splash. show sets Game.instance.splashShowing and then either loads a splash
 * ad or closes the dialog after 1600ms. The ad is loaded only when a splash ad code exists, this
 * is not the first recorded start, and the activity is not finishing; otherwise the timed close
 * runs. The age button opens AgeDialog and sets ageDialogShowing, which blocks any new or pending
 * timed close until that dialog is dismissed. Its dismissal then closes the splash with no delay.
 */
package com.melvolio.song.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import app.ads.callback.AdCodeProvider;
import app.dialog.listener.SplashDialogCallback;
import app.risk.AppUtils;

import com.melvolio.song.Game;
import com.melvolio.song.R;
import com.melvolio.song.mobile.view.AdSplash;

public class SplashDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Delay used for the close that follows the age dialog's dismissal.
     */
    public static final int DEFAULT_VALUE = 0;

    public boolean ageDialogShowing;

    public Activity activity;


    public SplashDialog(Context context) {

        super(context);

        // The context must be an Activity, or this cast throws a ClassCastException.
        activity = (Activity) context;

    }


    @Override
    public int getLayoutId() {

        return R.layout.dialog_splash;

    }


    @Override
    public void initViews() {

        setFullScreen(0.0F);

        setCancelable(false);

        setCanceledOnTouchOutside(false);

        TextView versionView = findViewById(R.id.splashV);

        versionView.setText(String.format("v%s", AppInfo.getVersionName()));

        TextView tipsView = findViewById(R.id.splashTips);

        tipsView.setText(AppUtils.getConfig().getSplash_tips());

        findViewById(R.id.splashAgeBtn).setOnClickListener(this);

    }


    @Override
    public void dismiss() {

        super.dismiss();

        // Cleared on every dismiss so that Game sees the splash as gone.
        Game.instance.splashShowing = false;

    }


    @Override
    public void show() {

        super.show();

        Game.instance.splashShowing = true;

        //是否展示开屏广告

        AdCodeProvider codeProvider = AdCodeProvider.getInstance();

        // A splash ad is used only when the first splash code, with "" as the fallback, is
        // non-empty.
        boolean showSplashAd = !TextUtils.isEmpty(codeProvider.firstAdCode(codeProvider.getCodeConfig().getAd_splash(), ""));

        if (showSplashAd) {

            boolean start = AppInfo.getBoolean("first_start");

            // On the first launch the flag is only recorded, and the flow falls through to the
            // timed close, so the ad appears from the next launch onward.
            if (!start) {

                AppInfo.putBoolean("first_start", !start);

            } else {

                boolean availableActivity = activity != null && !activity.isFinishing();

                if (availableActivity) {

                    //有开屏，先加载

                    AdSplash splashView = findViewById(R.id.splashAd);

                    splashView.loadSplash(activity, new SplashDialogCallback(this));

                    // Returning skips the timed close, so closing the dialog is left to the ad
                    // load and its SplashDialogCallback.
                    return;

                }

            }

        }

        //超时后关闭
        dismissDelayed(1600);

    }


    public final void dismissDelayed(long delayMillis) {

        // The flag is checked both here and inside the runnable, because the age dialog may open
        // during the delay.
        if (ageDialogShowing) {

            return;

        }

        // Posts to the current thread's Looper, so this must run on a thread that has one.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                if (SplashDialog.this.ageDialogShowing) {

                    return;

                }

                SplashDialog.this.dismiss();

            }

        }, delayMillis);

    }


    @Override
    public void onClick(View v) {
        //年龄对话框
        ageDialogShowing = true;

        AgeDialog ageDialog = new AgeDialog(this.getContext());
        ageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SplashDialog.this.ageDialogShowing = false;
                // A delay of 0 still posts, so the splash closes on the next message after the age
                // dialog.
                SplashDialog.this.dismissDelayed(DEFAULT_VALUE);
            }
        });

        ageDialog.show();
    }

}
