/*
 * Callback interface through which ad code hands back one AdResult.
 */
package app.main.core.ads.callback;

import app.ads.callback.AdResult;

/**
 * 广告结果回调
 */
public interface AdCallback {
    void onResult(AdResult result);
}
