package app.ads.callback;

import android.text.TextUtils;
import android.util.Base64;

import app.common.AppInfo;
import app.callback2.JsonResultCallback;
import app.callback2.MapTypeToken;
import app.callback2.UserSession;
import app.callback2.VoidCallback;
import app.api2.ApiService;
import app.risk.AppUtils;

import com.anythink.core.api.ATAdInfo;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

//广告事件
public class EventReporter {

    public volatile static EventReporter instance;

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the ad info's text form, Base64 encoded without line breaks. Nothing is sent when that
     * text is empty.
     */
    public void reportShowInfo(final ATAdInfo adInfo) {
        final String js = adInfo.toString();
        if (!TextUtils.isEmpty(js)) {
            final ApiService apiService = AppInfo.getRetrofit().create(ApiService.class);
            final String encoded = Base64.encodeToString(js.getBytes(), Base64.NO_WRAP);
            apiService.reportMediaAd(encoded)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResultCallback(null));
        }
    }

    /**
     * Sends nothing when the user ID is empty. The other checked values are never empty.
     */
    public void reportAdEvent(String adCode, int adStatus, int errorCode, String error) {
        String ae = "" + adStatus;
        String ec = "" + errorCode;
        if (!TextUtils.isEmpty("4") && !TextUtils.isEmpty(ae) && !TextUtils.isEmpty(UserSession.getInstance().userId)) {
            try {
                Map<String, Object> request = new HashMap<>();
                request.put("ad_code", adCode);
                // Position, source, type, game version and soft ID are fixed values for every
                // event.
                request.put("ad_position", "-1");
                request.put("ad_source", "8");
                request.put("ad_status", ae);
                request.put("ad_type", "4");
                request.put("error_code", ec);
                request.put("event", error);
                request.put("package_name", AppInfo.getPackageName());
                request.put("device_id", AppInfo.getDeviceId());
                request.put("app_version", String.valueOf(AppInfo.getVersionCode()));
                request.put("game_version", "v3");
                request.put("userid", UserSession.getInstance().userId);
                request.put("site_id", AppInfo.getChannel().getName());
                request.put("soft_id", "0");
                Gson gson = new Gson();
                String json = gson.toJson(request, new MapTypeToken().getType());
                // Sent to the host from the app config rather than the default client. Every
                // failure, including JSON or client setup errors, is swallowed.
                ApiService service = AppInfo.clientFor(AppUtils.getConfig().getHost()).create(ApiService.class);
                // The timestamp is in seconds, e.g. 1700000000123 ms is sent as "1700000000".
                service.fetchLogs(json, String.valueOf(System.currentTimeMillis() / 1000L)).enqueue(new VoidCallback());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
