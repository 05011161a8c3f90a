// Stand-in for TopOn's auto-loading reward video.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.qq.e.ads.ADActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A placement is ready once loaded; showing it opens the network's (empty) player activity and
 * reports play start, reward (a fresh show id), play end and close on the main thread.
 */
public class ATRewardVideoAutoAd {
    public static final Set<String> loaded = new HashSet<>();
    public static final Map<String, Map<String, Object>> localExtras = new HashMap<>();

    public static void init(Context context, String[] placementIds, final ATRewardVideoAutoLoadListener listener) {
        for (final String placementId : placementIds) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded.add(placementId);
                    if (listener != null) {
                        listener.onRewardVideoAutoLoaded(placementId);
                    }
                }
            });
        }
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        localExtras.put(placementId, extra);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(false, loaded.contains(placementId));
    }

    public static void show(Activity activity, final String placementId, final ATRewardVideoAutoEventListener listener) {
        final ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo", localExtras.get(placementId));
        if (loaded.contains(placementId)) {
            // The same player activity is started for every placement, whereas TopOn opens the
            // player of the network that filled the ad; close here follows the reward at once,
            // with no playback.
            activity.startActivity(new Intent(activity, ADActivity.class));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!loaded.contains(placementId)) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4001", "ad not ready"), info);
                    return;
                }
                listener.onRewardedVideoAdPlayStart(info);
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
