/*
 * OkHttp interceptor that sets three headers on every request it handles: the session token, the
 * device id and the numeric version code. header() replaces any value of the same name that is
 * already set.
 */
package app.interceptor;

import app.callback2.UserSession;
import app.common.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户身份请求头：登录等接口不带参数，服务端凭 token 和设备号识别用户，凭版本号比较更新
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null token in the session is sent as an empty header.
        String token = UserSession.getInstance().token;
        Request request = chain.request().newBuilder()
                .header("token", token == null ? "" : token)
                .header("device_id", AppInfo.getDeviceId())
                .header("app_version", String.valueOf(AppInfo.getVersionCode()))
                .build();
        return chain.proceed(request);
    }
}
