/*
 * Runs on its own thread and tries each server address from the config in order, stopping at the
 * first successful answer. The result is always posted to the main looper as a
 * ServiceUnavailableTask, even when every address fails.
 */
package app.main.core.net;

import android.os.Handler;
import android.os.Looper;

import app.listener.ServiceUnavailableTask;
import app.listener.StartListener;
import app.risk.AppUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动检查：后台线程依次请求配置中的服务地址，有一个应答即可用，结果交回主线程
 */
public class ServiceChecker extends Thread {

    /**
     * 标记接口
     */
    public interface CheckListener {
    }

    public final CheckListener listener;

    public ServiceChecker(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean available = false;
        // A fresh client, not the app's shared one, with 5-second connect and read limits for each
        // address.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
        List<String> servers = AppUtils.getConfig().getServer();
        for (String url : servers) {
            // try-with-resources closes every response, including the unsuccessful ones that let
            // the loop go on.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    available = true;
                    break;
                }
            } catch (Exception e) {
                // An error on one address is logged and the next address is tried.
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).post(new ServiceUnavailableTask((StartListener) listener, available));
    }
}
