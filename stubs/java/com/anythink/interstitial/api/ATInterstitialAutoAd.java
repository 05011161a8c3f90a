// Stand-in for TopOn's auto-loading interstitial.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * A placement is ready once loaded; showing it reports show, video start, video end and close on
 * the main thread.
 */
public class ATInterstitialAutoAd {
    public static final Set<String> loaded = new HashSet<>();

    public static void init(Context context, String[] placementIds, final ATInterstitialAutoLoadListener listener) {
        for (final String placementId : placementIds) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded.add(placementId);
                    if (listener != null) {
                        listener.onInterstitialAutoLoaded(placementId);
                    }
                }
            });
        }
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(false, loaded.contains(placementId));
    }

    /**
     * No ad is displayed and close follows at once, whereas TopOn reports close only when the user
     * dismisses the shown ad; init here always loads every placement.
     */
    public static void show(Activity activity, final String placementId, final ATInterstitialAutoEventListener listener) {
        final ATAdInfo info = new ATAdInfo(placementId, "Interstitial", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!loaded.contains(placementId)) {
                    listener.onInterstitialAdVideoError(new AdError("4001", "ad not ready"));
                    return;
                }
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
