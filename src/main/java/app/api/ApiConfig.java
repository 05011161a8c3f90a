/*
 * Holds the API addresses as interface constants, each computed once when the interface is first
 * initialized, so later changes to the app config or to Settings2.host do not alter them.
 */
package app.api;

import android.text.TextUtils;

import app.risk.AppUtils;

import common.text.SettingsManager;

public interface ApiConfig {
    String host = AppUtils.getConfig().getApi_host();
    String baseUrl = buildBaseUrl();

    static String buildBaseUrl() {
        StringBuilder builder = SettingsManager.builderOf("https://");
        Settings2 settings = Settings2.getInstance();
        // Settings2.host wins when it is non-empty; otherwise the configured api host is used
        // between the https prefix and the api suffix.
        return SettingsManager.appendAndBuild(builder, !TextUtils.isEmpty(settings.host) ? settings.host : host, "/api/");
    }

    String attCheckUrl = buildAttCheckUrl();

    static String buildAttCheckUrl() {
        AppUtils.getConfig().getApi_config();
        return AppUtils.getConfig().getApi_att_check();
    }

    String attUrl=AppUtils.getConfig().getApi_att();
}
