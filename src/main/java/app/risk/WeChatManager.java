/*
 * Holds a lazily created singleton with an app id, an IWXAPI handle and a callback; notifyResult
 * passes a result code and token to the callback's onError and does nothing while no callback is
 * set.
 */
package app.risk;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.api2.ResultCallback;

public class WeChatManager {
    public String appId;

    public volatile static WeChatManager instance;
    public ResultCallback callback;
    public IWXAPI wxApi;

    public static WeChatManager getInstance() {
        if (instance == null) {
            synchronized (WeChatManager.class) {
                if (instance == null)
                    instance = new WeChatManager();
            }
        }
        return instance;
    }

    public void notifyResult(int code, String token) {
        if (callback != null)
            callback.onError(code, token);
    }

}
