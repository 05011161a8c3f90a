/*
 * Runs requests asynchronously. post stores the callback, ResponseMapper builds and executes the
 * OkHttp call on a new thread, and ResultObserver delivers the mapped result on the main thread.
 * The callback and call fields are state shared by these steps, and they are cleared once a result
 * is delivered, so each request reports at most once.
 */
package app.request;

import android.net.Uri;

import com.melvolio.song.http.bean.ResponseResult;

import app.callback.Callback;
import app.callback.Tag;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Http请求客户端类
 */

public final class HttpClient<T> implements Tag<T> {

    /**
     * An empty or null value makes ResponseMapper fall back to ApiConfig.baseUrl.
     */
    public String baseUrl;
    /**
     * Holds one callback at a time; a later post replaces it.
     */
    public Callback<T> callback;
    public OkHttpClient okHttp;
    /**
     * The call in flight, set by ResponseMapper and cleared on delivery.
     */
    public Call call;

    public HttpClient(OkHttpClient okHttpClient, String baseUrl) {
        okHttp = okHttpClient;
        this.baseUrl = baseUrl;
    }

    /**
     * url is a path appended to the base URL, and param becomes the form body.
     */
    public void post(String url, Map param, Callback callback) {
        this.callback = callback;
        Observable.just(url)
                .map(new ResponseMapper(this, "POST", param))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(this));
    }

    /*跟参数的query链接*/
    public final String appendQuery(String url, Map<String, Object> param) {
        if (param != null && param.size() > 0) {
            StringBuilder result = new StringBuilder(url);
            int index = 0;
            for (Map.Entry<String, Object> item : param.entrySet()) {
                if (item == null || item.getValue() == null) {
                    continue;
                }
                // index counts only appended entries, so the first non-null value gets "?" even
                // when earlier entries were skipped. Example: "a" with {id=5, q="x y"} gives
                // "a?id=5&q=x%20y" in map order. Keys are not encoded.
                String symbol = (index == 0) ? "?" : "&";
                result.append(symbol).append(item.getKey()).append("=").append(Uri.encode(item.getValue().toString()));
                ++index;
            }
            url = result.toString();
        }
        return url;
    }

    public final RequestBody buildFormBody(Map<String, Object> param) {
        FormBody.Builder result = new FormBody.Builder();

        if (param != null && param.size() > 0) {
            for (Map.Entry<String, Object> item : param.entrySet()) {
                try {
                    // A null key or value throws here and that entry is skipped; add encodes names
                    // and values itself.
                    result.add(item.getKey().toString(), item.getValue().toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result.build();
    }

    public final Object errorResult(int code, String msg) {
        ResponseResult result = new ResponseResult();
        result.setCode(code);
        result.setError(msg);
        return result;
    }

    /**
     * Does nothing when the callback was already taken, so a second report for the same request is
     * dropped.
     */
    public static void fail(HttpClient client, int code, String msg) {
        Callback callback = client.callback;
        if (callback != null) {
            client.callback = null;
            client.call = null;
            callback.onError(code, msg);
        }
    }

}
