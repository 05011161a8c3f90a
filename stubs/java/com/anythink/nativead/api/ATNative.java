// Stand-in for TopOn's native ad loader.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

/**
 * A request loads one ad on the main thread; getNativeAd hands it out once.
 */
public class ATNative {
    public final String placementId;
    public final ATNativeNetworkListener listener;
    public Map<String, Object> localExtra;
    public NativeAd cached;
    public boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, cached != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }

    /**
     * Every request succeeds after one main-thread post, and onNativeAdLoadFail is never called,
     * unlike TopOn when no ad fills.
     */
    public void makeAdRequest() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                cached = new NativeAd(new ATAdInfo(placementId, "Native", localExtra));
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
            }
        });
    }
}
