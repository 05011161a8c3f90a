/*
 * Turns a relative path into an executed HTTP call and a parsed result, and is run by
 * HttpClient.post on a background thread. It builds a POST form or GET query request and executes
 * it synchronously through the client's OkHttpClient. It then converts the body with Gson into the
 * callback's type argument. Every failure becomes a ResponseResult instead of an exception, so the
 * observer always receives one value.
 */
package app.request;

import android.text.TextUtils;

import app.api.ApiConfig;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步
 */
public class ResponseMapper implements Function {
    public final HttpClient client;
    public final String method;
    public final Map params;

    public ResponseMapper(HttpClient client, String method, Map params) {
        this.client = client;
        this.method = method;
        this.params = params;
    }

    @Override
    public Object apply(Object url) {
        Objects.requireNonNull(client);
        Object r = null;
        try {
            // Example: an empty client base with the path "user" gives ApiConfig.baseUrl followed
            // by "user".
            String realUrl = (TextUtils.isEmpty(client.baseUrl) ? ApiConfig.baseUrl : client.baseUrl) + url;

            Request request;
            if ("POST".equals(method)) {
//*****************************request method POST*******************
                request = new Request.Builder()
                        .tag(realUrl)
                        .url(realUrl)
                        .post(client.buildFormBody(params))
                        .build();
            } else {
//*****************************request method GET*******************

                String requestUrl = client.appendQuery(realUrl, params);
                request = new Request.Builder()
                        .tag(requestUrl)
                        .url(requestUrl)
                        .get()
                        .build();
            }

            // Stored on the client so the call in flight can be reached; it is cleared when a
            // result is delivered.
            client.call = client.okHttp.newCall(request);
            Response response = client.call.execute();
            int code = response.code();
            // body stays null when reading fails, which leads to "body empty" on a success code.
            String body = null;
            try {
                //body's content can only be handled once.
                body = response.body().string();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (response.isSuccessful()) {
                if (!TextUtils.isEmpty(body)) {
                    Type type = null;
                    if (client.callback != null) {
                        try {
                            Class cls = client.callback.getClass();
                            // Only a class whose direct superclass is parameterized, as in new
                            // Callback<ResultData>() {...}, yields a type. Otherwise type stays
                            // null and the body is reported as a json error.
                            Type superCls = cls.getGenericSuperclass();
                            if (superCls instanceof ParameterizedType) {
                                type = ((ParameterizedType) superCls).getActualTypeArguments()[0];
                            }
                            if (type != null) {
                                r = new Gson().fromJson(body, type);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Covers no callback, no type, a parse exception, or a body that parses to
                    // null.
                    if (r == null) {
                        r = client.errorResult(0, "json error");
                    }
                } else {
                    r = client.errorResult(0, "body empty");
                }
            } else {
                // For a non-2xx status, the HTTP code and the raw body, possibly null, become the
                // error.
                r = client.errorResult(code, body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Network and other exceptions become code 0 with the exception's message.
            r = client.errorResult(0, e.getMessage());
        }
        return r;
    }
}
