// Stand-in for the TopOn SDK entry: keeps the settings it is given, loads no network.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ATSDK {
    public static final String TAG = "ATSDK";
    public static String appId;
    public static String appKey;
    public static String bundleName;
    public static String channel;
    public static boolean networkLogDebug;
    public static boolean adLogoVisible = true;
    public static String[] filterPlacementIds;
    public static IATAdFilter adFilter;
    public static final Map<String, List<String>> filterNetworkFirmIds = new HashMap<>();
    public static final Map<String, List<String>> filterAdSourceIds = new HashMap<>();

    /**
     * Only stores the ids and logs here, whereas TopOn's init starts the SDK; the setters below
     * likewise only keep their values.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.d(TAG, "init " + appId);
    }

    public static void setBundleName(String bundleName) {
        ATSDK.bundleName = bundleName;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setAdLogoVisible(boolean visible) {
        adLogoVisible = visible;
    }

    public static void setATAdFilter(String[] placementIds, IATAdFilter filter) {
        filterPlacementIds = placementIds;
        adFilter = filter;
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
        filterNetworkFirmIds.put(placementId, networkFirmIds);
    }

    public static void setFilterAdSourceIdList(String placementId, List<String> adSourceIds) {
        filterAdSourceIds.put(placementId, adSourceIds);
    }
}
