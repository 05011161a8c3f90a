package com.melvolio.song.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.common.AppInfo;
import app.main.core.ads.callback.AdCallback;
import app.ads.callback.AdCodeProvider;
import app.ads.callback.AdResult;
import app.ads.callback.EventReporter;
import app.main.core.risk.report.StatsReporter;
import app.risk.RiskChecker;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.melvolio.song.Game;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

/**
 * Splash host. The AdCallback is answered at most once: every end event goes through fail(), which
 * clears listener before calling it.
 */
public class AdSplash extends FrameLayout implements ATSplashAdListener {
    public static final int DEFAULT_CODE = 0;
    public ATSplashAd splashAd;
    public WeakReference<Activity> activityRef;
    public AdCallback listener;
    public Handler timeoutHandler;

    public void loadSplash(Activity activity, AdCallback callback) {
        this.listener = callback;
        // Held weakly so a pending load does not keep the activity alive; onAdLoaded checks it
        // again before showing.
        this.activityRef = new WeakReference<>(activity);
        AdCodeProvider provider = AdCodeProvider.getInstance();
        String adId = provider.firstAdCode(provider.getCodeConfig().getAd_splash(), "");
        if (TextUtils.isEmpty(adId)) {
            fail("id empty");
            return;
        }
        // The first element of the risk pair is unboxed directly, so a null there throws here.
        if (RiskChecker.currentRisk().first) {
            fail("exist risk");
            return;
        }
        Objects.requireNonNull(Game.instance);
        this.splashAd = new ATSplashAd(getContext(), adId, this);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("key_width", AppInfo.getScreenWidth());
        DisplayMetrics metrics = Game.instance.getResources().getDisplayMetrics();
        // Uses the longer screen side, so the height is the same in either orientation; for
        // example, 1080x2340 gives 2340.
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        extras.put("key_height", height);
        this.splashAd.setLocalExtra(extras);
        // The 10 s fallback runs on the calling thread's looper, so loadSplash must be called from
        // a thread that has one.
        timeoutHandler = new Handler(Looper.myLooper());
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fail("time out");
            }
        }, 10000L);
        this.splashAd.loadAd();
    }

    public AdSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cancels the pending timeout first, so the 10 s runnable cannot report a second result.
     */
    public final void fail(String error) {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (listener != null) {
            AdCallback callback = listener;
            listener = null;
            AdResult result = new AdResult(error);
            callback.onResult(result);
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // The timeout is cancelled before showing, so a slow show is not reported as "time out".
        removeAllViews();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (splashAd != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            splashAd.show(activityRef.get(), this);
        } else {
            fail("unknown ad");
        }
    }

    @Override
    public void onAdLoadTimeout() {
        fail("time out");
    }

    @Override
    public void onNoAdError(AdError adError) {
        fail(adError.getFullErrorInfo());
    }

    @Override
    public void onAdShow(ATAdInfo info) {
        EventReporter.getInstance().reportShowInfo(info);
    }

    @Override
    public void onAdClick(ATAdInfo info) {
        StatsReporter.getInstance().report(true, false, "4");
    }

    @Override
    public void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo extra) {
        // A dismissal is reported through the same result path, with the message "dismiss".
        fail("dismiss");
    }
}
