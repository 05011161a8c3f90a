/*
 * Starts WeChat authorization and binds the returned code to the account. onClick reads the app id
 * and secret from UserSession's WxInfo, sets up WeChatManager with this activity as its callback,
 * and sends an auth request. The code arrives as the String passed to onSuccess and is sent
 * Base64-encoded to bindWeixinPay. bindSuccess may store changed user data, then always opens
 * MainActivity.
 */
package com.melvolio.song.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.common.AppInfo;
import common.text.SettingsManager;
import app.api2.ResultCallback;
import app.api2.ApiService;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.risk.AppUtils;
import app.risk.WeChatManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvolio.song.R;
import com.melvolio.song.bean.WXBind;
import com.melvolio.song.bean.WxInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ResultCallback {


    public static final int defaultType;

    static {
        defaultType = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tips)).setText(AppUtils.getConfig().getSplash_tips());
        ((TextView) findViewById(R.id.version)).setText(String.format("v%s", AppInfo.getVersionName()));
        findViewById(R.id.start).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        WxInfo wxInfo = UserSession.getInstance().wxInfo;
        // Without WxInfo there is no WeChat setup, so only the wx_error8 toast is shown.
        if (wxInfo != null) {
            WeChatManager weChatBind = WeChatManager.getInstance();
            String appId = wxInfo.getAppid();
            String appSecret = wxInfo.getAppsecret();
            // Both the id and the secret must be non-empty; otherwise onError shows wx_error1
            // directly.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
                weChatBind.callback = this;
                weChatBind.appId = appId;
                (weChatBind.wxApi = WXAPIFactory.createWXAPI(this, appId, true)).registerApp(appId);
                ResultCallback callback;
                String error;
                // Both failure branches send their message through weChatBind.callback. It was
                // just set to this activity, so the message ends in onError's toast. A null
                // callback returns quietly.
                if (!weChatBind.wxApi.isWXAppInstalled()) {
                    callback = weChatBind.callback;
                    if (callback == null) {
                        return;
                    }
                    error = AppUtils.getConfig().getWx_error1();
                } else {
                    // 发起微信授权登录
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // WeChat returns the state string unchanged in its auth response.
                    req.state = "wechat_answer";
                    // True means the request went out to WeChat; the result comes back later, so
                    // nothing more is done here.
                    if (weChatBind.wxApi.sendReq(req)) {
                        return;
                    }
                    callback = weChatBind.callback;
                    if (callback == null) {
                        return;
                    }
                    error = AppUtils.getConfig().getWx_error2();
                }
                callback.onError(4, error);
            } else {
                onError(4, AppUtils.getConfig().getWx_error1());
            }
        } else {
            AppInfo.showToast(AppUtils.getConfig().getWx_error8());
        }
    }


    @Override
    public void onSuccess(Object obj) {
        // A reply can arrive after the activity started finishing; no bind request is made then.
        if (isFinishing()) {
            return;
        }
        String code = (String) obj;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                bindSuccess((WXBind) obj);
            }

            @Override
            public void onError(int code, String message) {
                AppInfo.showToast(message);
            }
        };

        String json = SettingsManager.concat("{\"code\":\"", code, "\"}");
        // The JSON string is Base64-encoded with NO_WRAP, so no line breaks enter the request
        // parameter.
        AppInfo.getRetrofit().create(ApiService.class)
                .bindWeixinPay(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP), "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback(this, "微信绑定…", resultCallback));
    }


    @Override
    public void onError(int code, String message) {
        AppInfo.showToast(message);
    }


    protected void bindSuccess(WXBind wxBind) {
        // A null result or an is_bind other than "2" shows wx_tips1, but both paths still continue
        // to MainActivity.
        if (wxBind == null) {
            AppInfo.showToast(AppUtils.getConfig().getWx_tips1());
        } else {
            if (!"2".equals(wxBind.getIs_bind())) {
                AppInfo.showToast(AppUtils.getConfig().getWx_tips1());
            }
            // Session user data is replaced only when is_change is "1" and the change data carries
            // a non-empty userid.
            if ("1".equals(wxBind.getIs_change()) && wxBind.getChange_data() != null) {
                if (!TextUtils.isEmpty(wxBind.getChange_data().getUserid())) {
                    UserSession.getInstance().saveUserInfo(wxBind.getChange_data());
                }
            }
        }
        // Always opens MainActivity and finishes, so back does not return to the login screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
