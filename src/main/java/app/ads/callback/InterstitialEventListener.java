package app.ads.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.main.core.ads.callback.AdCallback;
import app.callback2.UserSession;
import app.risk.RiskChecker;
import app.main.core.risk.report.StatsReporter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;

import java.lang.ref.WeakReference;

public class InterstitialEventListener extends ATInterstitialAutoEventListener {

    public AdCallback callback;
    public WeakReference<Activity> activityRef;
    public boolean showRequested;

    public InterstitialEventListener(){

    }

    public InterstitialEventListener(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * One-shot: the callback is cleared before it is invoked, so close, error and guard paths can
     * each call this without notifying twice.
     */
    public final void notifyResult(String errorMsg) {
        if (null != callback) {
            final AdCallback cb = callback;
            callback = null; // 清空回调
            cb.onResult(new AdResult(errorMsg));
        }
    }

    // 基础广告事件回调
    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        StatsReporter.getInstance().report(true, false, "2");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        notifyResult(null);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        // 曝光上报
        final EventReporter reporter = EventReporter.getInstance();
        reporter.reportShowInfo(entity);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        String msg = adError.getFullErrorInfo();
        notifyResult(msg);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
    }

    public void showInterstitial(final Activity activity, long delayMillis) {
        if (activity == null || activity.isFinishing()) {
            notifyResult(null);
            return;
        }
        if (delayMillis > 0) {
            // When a delay is given, this must run on a thread with a Looper. The activity is
            // checked again when the delayed call runs with delay 0.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitial(activity, 0);
                }
            }, delayMillis);
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        final AdCodeProvider adProvider = AdCodeProvider.getInstance();
        final String insertCode = adProvider.getInsertCode();
        // 多层条件守卫
        if (TextUtils.isEmpty(insertCode)) {
            notifyResult(null);
            return; // 缺少必要配置
        }
        if (RiskChecker.currentRisk().first) {
            notifyResult(null);
            return;
        }
        if (!UserSession.getInstance().notificationsEnabled) {
            notifyResult(null);
            return;
        }
        // If no ad is ready, a load is started and the callback is not notified on this path.
        final ATAdStatusInfo statusInfo = ATInterstitialAutoAd.checkAdStatus(insertCode);
        if (statusInfo != null && statusInfo.isReady()) {
            // Only the first ready call on this instance shows an ad. The flag is never reset, so
            // later calls do nothing and send no callback.
            if (!showRequested) {
                showRequested = true;
                if (null != this.activityRef && null != this.activityRef.get() && !this.activityRef.get().isFinishing()) {
                    try {
                        ATInterstitialAutoAd.show(this.activityRef.get(), insertCode, this);
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the activity is gone or show threw, so the caller still gets a
                // result.
                notifyResult(null);
            }
        } else {
            ATInterstitialAutoAd.init(this.activityRef.get(), new String[]{insertCode}, null);
        }
    }
}
