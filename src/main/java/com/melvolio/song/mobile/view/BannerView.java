package com.melvolio.song.mobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.AppInfo;
import app.ads.callback.AdCodeProvider;
import lib.game.sdk.ad.render.BannerRenderer;
import app.risk.RiskChecker;
import app.main.core.risk.report.StatsReporter;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.melvolio.song.Game;
import com.melvolio.song.R;

import java.util.Objects;

/**
 * Banner host. It inflates view_express and places the ATBannerView into feed_ad_container_id.
 */
public class BannerView extends FrameLayout implements ATBannerListener {
    public ATBannerView bannerView;
    public FrameLayout adContainer;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_express, this);
    }

    /**
     * The previous banner is always destroyed first, even when the new load is then skipped for an
     * empty id or risk, which leaves the slot empty.
     */
    public void loadBanner() {
        int adWidth = AppInfo.getScreenWidth();
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        AdCodeProvider provider = AdCodeProvider.getInstance();
        String adId = provider.firstAdCode(provider.getCodeConfig().getAd_banner(), "");
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Objects.requireNonNull(Game.instance);
        if (RiskChecker.currentRisk().first) {
            return;
        }
        this.adContainer = findViewById(R.id.feed_ad_container_id);
        this.bannerView = new ATBannerView(getContext());
        this.bannerView.setPlacementId(adId);
        this.bannerView.setBannerAdListener(this);
        // Full screen width, wrap-content height.
        this.bannerView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.adContainer.addView(this.bannerView);
        BannerRenderer nativeAdRender = new BannerRenderer(this);
        this.bannerView.setNativeAdCustomRender(nativeAdRender);
        this.bannerView.loadAd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerFailed(AdError adError) {
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        StatsReporter.getInstance().report(true, false, "5");
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
    }
}
