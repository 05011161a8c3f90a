/*
 * Robolectric tests drive the login screen and hand-built WeChat auth responses, then check
 * toasts, the loading dialog, the next started activity and the stored token. Every response goes
 * through answer, which delivers it to a freshly created WXEntryActivity, the same path a real SDK
 * callback takes. loadConfig must run before the start button gets past the agreement check, and
 * session and token values persist from step to step within a test.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.callback2.UserSession;
import app.common.AppInfo;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.LoginActivity;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.activity.WXEntryActivity;
import com.melvolio.song.ui.dialog.LoadingProgress;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * A nonzero errCode gets the cancel text as errStr, which becomes the toast; zero gets a null
     * errStr, so a success carries only the code. Each call builds a new WXEntryActivity and hands
     * the response straight to onResp.
     */
    private void answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.errStr = errCode == 0 ? null : "用户取消";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void weChatAnswerBindsTheUserAndGoesHome() throws Exception {
        loadConfig();
        LoginActivity activity = start(LoginActivity.class);
        activity.findViewById(R.id.start).performClick();
        // WeChat is not installed here
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The install toast did not end the test: a successful answer injected here reaches the
        // binding flow from the callback alone, without the button.
        answer(0, "wx_code_1");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingProgress && loading.isShowing());
        assertEquals("微信绑定…", ((TextView) loading.findViewById(R.id.status)).getText().toString());
        // waitForNext blocks until MainActivity is started, and only then must the loading dialog
        // be gone, so these asserts must stay in this order.
        assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertFalse(loading.isShowing());
        assertTrue(UserSession.getInstance().wxBound);
        assertEquals(GameServer.TOKEN, AppInfo.getString("token"));
    }

    @Test
    public void refusedLoginsStayOnTheLoginScreen() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        // no config yet, so no WeChat settings
        activity.findViewById(R.id.start).performClick();
        assertEquals("请先同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        loadConfig();
        activity.findViewById(R.id.start).performClick();
        // errCode -2 carries the cancel text as errStr, and that text becomes the toast.
        answer(-2, null);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // An empty code with errCode 0 is rejected later, after an asynchronous step, so the
        // failure toast is awaited rather than asserted at once.
        answer(0, "");
        waitFor(() -> "微信授权失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets late callbacks run before checking that nothing was started, the login
        // screen is still open and the token is still empty.
        settle();
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        assertEquals("", AppInfo.getString("token"));
    }
}
