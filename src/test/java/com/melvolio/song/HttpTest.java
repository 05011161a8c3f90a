/*
 * Tests the network layer: the public form fields and token header added to each POST, the retry
 * of a busy answer during feedback submission, and how JsonResultCallback maps server codes and
 * exceptions to toasts, session state and onError calls. Requests are observed by appending an
 * interceptor to a copy of the app's client.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api2.ApiService;
import app.api2.ResultCallback;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.common.AppInfo;
import app.net.HttpClient;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.gson.JsonSyntaxException;
import com.melvolio.song.bean.BaseBean;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.FeedbackActivity;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HttpTest extends AppTest {

    /** The app's API over its own client, with one more interceptor at the end of the chain. */
    private ApiService apiWith(Interceptor last) {
        // An interceptor added through newBuilder runs after the client's existing ones, so the
        // request it captures already carries the public fields and the token.
        OkHttpClient client = HttpClient.getInstance().client.newBuilder().addInterceptor(last).build();
        return AppInfo.getRetrofit().newBuilder().client(client).build().create(ApiService.class);
    }

    @Test
    public void postCarriesPublicFieldsAndIdentity() throws Exception {
        signIn();
        List<Request> sent = new ArrayList<>();
        BaseBean<?> answer = apiWith(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).feedback("50% A&B=C", "提现问题").blockingFirst();
        assertEquals("反馈已提交", answer.getMessage());

        Request request = sent.get(0);
        FormBody body = (FormBody) request.body();
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) {
            fields.add(body.name(i) + "=" + body.value(i));
        }
        // Seven fields: the two arguments plus five public ones; the field list is the message if
        // the count is off.
        assertEquals(fields.toString(), 7, fields.size());
        assertTrue(fields.contains("content=50% A&B=C"));
        assertTrue(fields.contains("opinion=提现问题"));
        assertTrue(fields.contains("package_name=com.default.package"));
        assertTrue(fields.contains("site_id=official"));
        assertTrue(fields.contains("app_version=1"));
        assertTrue(fields.contains("app_name=猜歌"));
        assertTrue(fields.contains("device_id=" + AppInfo.getDeviceId()));
        assertEquals(GameServer.TOKEN, request.header("token"));
    }

    @Test
    public void busyAnswerIsClosedAndRetriedUntilTheScreenSucceeds() throws Exception {
        // One busy answer from the server: the first feedback request gets it and is retried, so
        // two requests reach user/feedback.
        GameServer.unavailable = 1;
        FeedbackActivity activity = start(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.input)).setText("卡住了");
        activity.findViewById(R.id.from_layout).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.feedback_list)).getChildAt(1).performClick();
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Collections.frequency(GameServer.paths, "user/feedback"));
    }

    @Test
    public void observerHandlesErrorCodes() {
        List<String> errors = new ArrayList<>();
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add(code + ":" + message);
            }
        };
        JsonResultCallback<Object> observer = new JsonResultCallback<>(app, false, callback);

        // Code 1126 must toast its message, turn videos off in the session and store the message
        // as shareUrl.
        observer.onNext(bean(1126, "http://127.0.0.1/notice"));
        assertEquals("http://127.0.0.1/notice", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().notificationsEnabled);
        assertEquals("http://127.0.0.1/notice", UserSession.getInstance().shareUrl);

        int toasts = ShadowToast.shownToastCount();
        // Code 1701 reaches onError without any toast, so the toast count stays unchanged.
        observer.onNext(bean(1701, "已是最新版本"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Each exception reaches onError with code -1 and a toast chosen by its type.
        observer.onError(new ConnectException());
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());
        observer.onError(new SocketTimeoutException());
        assertEquals("连接超时,请稍后再试", ShadowToast.getTextOfLatestToast());
        observer.onError(new JsonSyntaxException("bad"));
        assertEquals("解析服务器响应数据失败", ShadowToast.getTextOfLatestToast());
        // The entries follow the order of the calls above, server codes first and then the three
        // exceptions.
        assertEquals("[1126:http://127.0.0.1/notice, 1701:已是最新版本, -1:网络连接失败,请检查网络, "
                + "-1:连接超时,请稍后再试, -1:解析服务器响应数据失败]", errors.toString());
    }

    /**
     * Sets only code and message and leaves data unset.
     */
    private static BaseBean<Object> bean(int code, String message) {
        BaseBean<Object> bean = new BaseBean<>();
        bean.setCode(code);
        bean.setMessage(message);
        return bean;
    }
}
