// Stand-in for TopOn's banner view.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdCustomRender;

/**
 * Loading shows the custom render's view (if any) and reports loaded and show on the main thread;
 * a tap on the banner reports a click.
 */
public class ATBannerView extends FrameLayout {
    public String placementId;
    public ATBannerListener listener;
    public ATNativeAdCustomRender customRender;
    public ATAdInfo adInfo;
    public boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null && listener != null) {
                    listener.onBannerClicked(adInfo);
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender customRender) {
        this.customRender = customRender;
    }

    /**
     * Every load succeeds here without a request, and onBannerFailed is never called, unlike
     * TopOn, which reports a failure when no ad fills the placement.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ATAdInfo info = new ATAdInfo(placementId, "Banner", null);
                removeAllViews();
                if (customRender != null) {
                    View view = customRender.getMediationViewFromNativeAd(info);
                    if (view != null) {
                        addView(view);
                    }
                }
                adInfo = info;
                if (listener != null) {
                    listener.onBannerLoaded();
                    listener.onBannerShow(info);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adInfo = null;
        removeAllViews();
    }
}
