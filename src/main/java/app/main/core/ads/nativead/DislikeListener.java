/*
 * Reacts to a native ad's close button by releasing the ad held by the ExpressView given at
 * construction. The clicked view and the ad info are not used.
 */
package app.main.core.ads.nativead;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.melvolio.song.mobile.view.ExpressView;

/**
 * 信息流广告的关闭（不喜欢）监听：释放该视图的广告
 */
public class DislikeListener implements ATNativeDislikeListener {

    public final ExpressView expressView;

    public DislikeListener(ExpressView expressView) {
        this.expressView = expressView;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
        expressView.releaseAd();
    }
}
