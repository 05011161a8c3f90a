/*
 * Base for the app's dialogs. The constructor sets the subclass layout, and every setContentView
 * overload calls initViews right after, so subclasses build their views there. It also holds
 * window sizing helpers, a weak Activity lookup and handler cleanup on dismiss. Its default
 * ResultCallback closes loadingDialog if set, then toasts on error or closes the dialog on
 * success.
 */
package com.melvolio.song.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.api2.ResultCallback;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.bean.RewardCoin;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends AppCompatDialog implements ResultCallback, LifecycleObserver {
    public LoadingProgress loadingDialog;
    /**
     * Held weakly so an open dialog does not keep its Activity alive; set only when the context is
     * an Activity.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Optional; dismiss drops every pending callback and message on it.
     */
    public Handler handler;

    public BaseDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity)
            this.activityRef = new WeakReference<>((Activity) context);
        // initViews runs inside this call, so in a subclass it runs before that subclass's field
        // initializers and constructor body.
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * Fills the window with black at the given opacity, so 0.5 gives 127 and 1 gives 255. Returns
     * params.width, which is the MATCH_PARENT constant, not a pixel count.
     */
    public int setFullScreen(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (255 * alpha), 0, 0, 0)));
        params.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return params.width;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    @Override
    public void dismiss() {
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * margin is the total taken off the screen width, split evenly by centering: 1080 px minus 180
     * gives a 900 px dialog with 90 px each side.
     */
    public void setWidthMargin(int margin){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.width = manager.getDefaultDisplay().getWidth() - margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    public Activity getActivity() {
        // Uses the stored Activity only while it exists and is not finishing; otherwise asks
        // AppUtils for one from the dialog's context.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing())
            return activityRef.get();
        return AppUtils.getActivity(getContext());
    }

    /**
     * Fires only after this dialog is added as an observer of a Lifecycle, and closes it when that
     * owner is destroyed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        try {
            // Any throwable from closing the loading dialog is swallowed so the toast still shows;
            // the dialog itself stays open.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Throwable throwable) {
        }
        AppInfo.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a RewardCoin or null; any other type throws ClassCastException before
        // anything is dismissed.
        RewardCoin rewardCoin = (RewardCoin) data;
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Throwable throwable) {
        }
        dismiss();
    }
}
