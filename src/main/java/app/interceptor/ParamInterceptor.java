/*
 * Adds common app and device fields to every outgoing request before passing it down the chain.
 * POST requests with a form body get a rebuilt form, and every other method gets the fields merged
 * into the URL query. When a name clashes, the request's own value wins, because existing
 * parameters are put into the map after the common ones.
 */
package app.interceptor;

import android.text.TextUtils;

import app.common.AppInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器参数
 */
public class ParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if ("POST".equals(request.method())) {
            // Only form bodies are rebuilt; POST bodies of any other type are sent unchanged.
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                FormBody.Builder newFormBody = new FormBody.Builder();
                HashMap<String, Object> oldParamMap = new HashMap<>();
                for (int i = 0; i < body.size(); i++) {
                    // Names and values stay in their encoded form and are re-added with
                    // addEncoded, so nothing is encoded twice; duplicate names keep only the last
                    // value.
                    oldParamMap.put(body.encodedName(i), body.encodedValue(i));
                }
                // 公共参数
                HashMap<String, Object> publicParamMap = new HashMap<>();
                publicParamMap.put("package_name", AppInfo.getPackageName());
                publicParamMap.put("site_id", AppInfo.getChannel().getName());
                publicParamMap.put("app_version", AppInfo.getVersionCode() + "");
                publicParamMap.put("app_name", AppInfo.getAppName());
                publicParamMap.put("device_id", AppInfo.getDeviceId());

                // 添加和修改参数
                publicParamMap.putAll(oldParamMap);
                if (publicParamMap.size() > 0) {
                    for (Map.Entry<String, Object> entry : publicParamMap.entrySet()) {
                        // Field order follows HashMap iteration, not the original body order.
                        newFormBody.addEncoded(entry.getKey(), entry.getValue().toString());
                    }
                }

                request = request.newBuilder()
                        .post(newFormBody.build())
                        .build();
            }
        } else {
            // Every non-POST method, GET included, takes this branch.
            HttpUrl url = request.url();
            String query = url.encodedQuery();
            HttpUrl.Builder newUrl = request.url().newBuilder();
            HashMap<String, Object> oldParamMap = null;
            if (!TextUtils.isEmpty(query)) {
                oldParamMap = new HashMap<>();
                String[] split = query.split("&");
                if (split != null && split.length != 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (split[i] == null || !split[i].trim().contains("=")) {
                            continue;
                        }
                        // Example: "page=2" gives [page, 2]; "flag=" gives [flag] and is stored
                        // with an empty value; "a=b=c" gives three parts and is skipped, and so is
                        // a pair with an empty name.
                        String[] pair = split[i].split("=");
                        if (pair.length == 1) {
                            oldParamMap.put(pair[0], "");
                        } else if (pair.length == 2) {
                            if (!"".equals(pair[0].trim())) {
                                oldParamMap.put(pair[0], pair[1]);
                            }
                        }
                    }
                }
            }
            // 公共参数
            HashMap<String, Object> publicParamMap = new HashMap<>();
            publicParamMap.put("package_name", AppInfo.getPackageName());
            publicParamMap.put("site_id", AppInfo.getChannel().getName());
            publicParamMap.put("app_version", AppInfo.getVersionCode() + "");
            publicParamMap.put("app_name", AppInfo.getAppName());
            publicParamMap.put("device_id", AppInfo.getDeviceId());

            if (oldParamMap != null) {
                publicParamMap.putAll(oldParamMap);
            }
            // 已有参数是编码后的值，同名只留一个
            for (Map.Entry<String, Object> entry : publicParamMap.entrySet()) {
                // setEncodedQueryParameter replaces every value of that name already in the URL,
                // so each name appears once. Pieces skipped while parsing keep their place,
                // because newUrl starts from the original URL. The cast holds because every value
                // put into this map is a String.
                newUrl.setEncodedQueryParameter(entry.getKey(), (String) entry.getValue());
            }
            request = request.newBuilder().url(newUrl.build()).build();
        }
        return chain.proceed(request);
    }
}
