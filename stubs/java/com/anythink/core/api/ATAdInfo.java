// Stand-in for TopOn's info about one shown ad: no ad network, every show gets a fresh id.
package com.anythink.core.api;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    public final String showId = UUID.randomUUID().toString();
    public final String placementId;
    public final String adFormat;
    public final Map<String, Object> localExtra;

    public ATAdInfo(String placementId, String adFormat, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.adFormat = adFormat;
        this.localExtra = localExtra;
    }

    public String getShowId() {
        return showId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getTopOnAdFormat() {
        return adFormat;
    }

    /**
     * 0: no ad network.
     */
    public int getNetworkFirmId() {
        return 0;
    }

    /**
     * These return fixed values for every ad here, whereas TopOn reports the ad source and eCPM of
     * the network that served the ad.
     */
    public String getAdsourceId() {
        return "0";
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public double getEcpm() {
        return 0.0;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("show_id", showId);
            json.put("topon_placement_id", placementId);
            json.put("topon_ad_format", adFormat);
            json.put("network_firm_id", getNetworkFirmId());
            json.put("adsource_id", getAdsourceId());
            json.put("ecpm", getEcpm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
