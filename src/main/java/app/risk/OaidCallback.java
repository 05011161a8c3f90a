/*
 * Forwards the OAID from the Umeng listener to SplashHelper.onOaidResult, which ignores it after
 * the first result.
 */
package app.risk;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * 友盟 OAID 回调，转给 SplashHelper
 */
public class OaidCallback implements OnGetOaidListener {

    public final SplashHelper helper;

    public OaidCallback(SplashHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetOaid(String oaid) {
        helper.onOaidResult(oaid);
    }
}
