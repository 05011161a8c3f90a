/*
 * Native ad listener made for one ExpressView. Impressions go to EventReporter with the SDK's ad
 * info. Clicks are counted through StatsReporter under the feed position. The video callbacks do
 * nothing.
 */
package app.main.core.ads.nativead;

import app.ads.callback.EventReporter;
import app.main.core.risk.report.StatsReporter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.melvolio.song.mobile.view.ExpressView;

/**
 * 信息流广告事件监听：曝光和点击上报
 */
public class NativeEventListener implements ATNativeEventListener {

    /**
     * Stored, but none of the callbacks below read it.
     */
    public final ExpressView expressView;

    public NativeEventListener(ExpressView expressView) {
        this.expressView = expressView;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
        EventReporter.getInstance().reportShowInfo(atAdInfo);
    }

    /**
     * Only the click flag is set, and that is enough for StatsReporter to send the visit;
     * impressions go through EventReporter instead.
     */
    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
        // "3" is the feed position, beside "1" reward, "2" interstitial, "4" splash and "5" banner.
        StatsReporter.getInstance().report(true, false, "3");
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
    }
}
