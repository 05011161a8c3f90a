/*
 * Holds the API base URL, built once from the configured host.
 */
package app.api2;

import app.risk.AppUtils;

public interface ApiConstants {

    String BASE_URL = AppUtils.getConfig().getHost()+"/api/";
}
