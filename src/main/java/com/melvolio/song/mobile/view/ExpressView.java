package com.melvolio.song.mobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.AppInfo;
import app.ads.callback.AdCodeProvider;
import app.ads.callback.NativeAdListener;
import app.ads.callback.NativeExpressLoader;
import app.risk.RiskChecker;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.NativeAd;
import com.melvolio.song.Game;
import com.melvolio.song.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * Feed ad host sharing one process-wide NativeExpressLoader. Each load makes this view the
 * loader's callback, replacing the view that loaded before it.
 */
public class ExpressView extends FrameLayout implements NativeExpressLoader.ExpressCallback {
    public static final int DEFAULT_CODE = 0;
    public FrameLayout adContainer;
    public NativeAd nativeAd;

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_express, this);
    }

    public void loadExpress() {
        int adWidth = AppInfo.getScreenWidth();
        AdCodeProvider provider = AdCodeProvider.getInstance();
        String adId = provider.firstAdCode(provider.getCodeConfig().getAd_stream(), "");
        this.adContainer = findViewById(R.id.feed_ad_container_id);
        // Double-checked lazy creation of the shared loader.
        if (NativeExpressLoader.instance == null) {
            synchronized (NativeExpressLoader.class) {
                if (NativeExpressLoader.instance == null) {
                    NativeExpressLoader.instance = new NativeExpressLoader();
                }
            }
        }
        NativeExpressLoader loader = NativeExpressLoader.instance;
        Context context = getContext();
        // Set before any early return, so the last view to call loadExpress receives the result
        // even when it joins a load already in flight.
        loader.callback = this;
        String error;
        if (TextUtils.isEmpty(adId)) {
            error = "ID\u9519\u8bef";
        } else if (context == null) {
            error = "\u4e0a\u4e0b\u6587\u65e0\u6548";
        } else {
            if (!RiskChecker.currentRisk().first) {
                Objects.requireNonNull(Game.instance);
                if (adWidth <= 0) {
                    adWidth = AppInfo.getScreenWidth();
                }
                // The ATNative is created once and reused, so a different adId passed later does
                // not change its placement.
                if (loader.nativeAdSource == null) {
                    loader.nativeAdSource = new ATNative(context, adId, new NativeAdListener(loader));
                }
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("key_width", adWidth);
                extras.put("key_height", FrameLayout.LayoutParams.WRAP_CONTENT);
                extras.put("tt_image_height", 0);
                extras.put("gdtad_height", FrameLayout.LayoutParams.WRAP_CONTENT);
                loader.nativeAdSource.setLocalExtra(extras);
                ATAdStatusInfo statusInfo = loader.nativeAdSource.checkAdStatus();
                NativeAd cachedAd;
                // A ready or cached ad is handed over without a new request, and a load already in
                // progress is left to deliver through the shared listener.
                if (statusInfo.isReady()) {
                    if (loader.callback == null) {
                        return;
                    }
                    cachedAd = loader.nativeAdSource.getNativeAd();
                    if (cachedAd != null) {
                        loader.renderNativeAd(cachedAd);
                        return;
                    }
                } else {
                    if (statusInfo.isLoading()) {
                        return;
                    }
                    if (loader.callback != null) {
                        cachedAd = loader.nativeAdSource.getNativeAd();
                        if (cachedAd != null) {
                            loader.renderNativeAd(cachedAd);
                            return;
                        }
                    }
                }
                // Reached only when nothing is cached and no load is in progress.
                loader.nativeAdSource.makeAdRequest();
                return;
            }
            error = "exist risk";
        }
        // An empty id, a null context and risk all report through the loader with code 0.
        loader.onLoadFailed(0, error);
    }

    /**
     * Destroys the shown ad and empties the container; loadExpress can fill the view again
     * afterwards.
     */
    public final void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
    }
}
