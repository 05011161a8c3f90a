/*
 * Receives WeChat SDK results. onCreate and onNewIntent pass the incoming intent to handleIntent,
 * which calls back onResp. A successful authorisation passes its code to the callback held by
 * WeChatManager. A denial, a cancel or any other error is reported through notifyResult with codes
 * 1, 2 and 3. Every response closes the activity.
 */
package com.melvolio.song.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.api2.ResultCallback;
import app.risk.WeChatManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The API object is created from the app id stored in WeChatManager and dispatches the
        // intent to this handler.
        WXAPIFactory.createWXAPI(this, WeChatManager.getInstance().appId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // started the activity.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, WeChatManager.getInstance().appId, false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only SendAuth responses carry an authorisation code; other successful response
                // types just finish.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    if (!(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)) {
                        break;
                    }
                    ResultCallback wxAuthCallback = WeChatManager.getInstance().callback;
                    // If no callback is registered, the code is dropped.
                    if (wxAuthCallback != null) wxAuthCallback.onSuccess(code);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                // The activity finishes before the result is reported, and the SDK's error string
                // is passed along unchanged.
                WeChatManager.getInstance().notifyResult(1, resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                WeChatManager.getInstance().notifyResult(2, resp.errStr);
                break;
            default:
                finish();
                WeChatManager.getInstance().notifyResult(3, resp.errStr);
        }
    }

}
