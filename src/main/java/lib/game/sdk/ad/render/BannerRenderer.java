/*
 * Plugs into the native ad API as a custom renderer whose getMediationViewFromNativeAd always
 * returns null; the BannerView it receives is only stored in a field.
 */
package lib.game.sdk.ad.render;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdCustomRender;
import com.melvolio.song.mobile.view.BannerView;

/**
 * 横幅广告的自定义渲染：不提供自己的视图（返回 null），由广告网络渲染
 */
public class BannerRenderer implements ATNativeAdCustomRender {

    public final BannerView bannerView;

    public BannerRenderer(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public View getMediationViewFromNativeAd(ATAdInfo atAdInfo) {
        return null;
    }
}
