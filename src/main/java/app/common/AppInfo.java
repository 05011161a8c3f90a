/*
 * Static helpers shared across the app. They reach the context through Game.instance, so
 * Application.onCreate must have run first. One private prefs file named "app" backs the session
 * identity and the stored OAID. One lazily built Retrofit serves the API base URL. The request
 * helpers build a service from it, subscribe on the IO scheduler and deliver on the main thread.
 * They wrap the caller's ResultCallback in JsonResultCallback, sometimes reshaping or storing the
 * data first.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads.manager.AdManager;
import app.api2.ApiConstants;
import app.api2.ApiService;
import app.api2.ResultCallback;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.request.HttpClient;
import app.risk.AppUtils;

import com.melvolio.song.Game;
import com.melvolio.song.bean.RewardCoin;
import com.melvolio.song.bean.WithdrawRecord;
import com.melvolio.song.bean.WithdrawRecordItem;
import com.melvolio.song.ui.fragment.GameFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide helpers: device and package info, prefs, toasts and the requests several screens share.
 */
public class AppInfo {

    /**
     * Built on first use by getRetrofit and then shared; clientFor builds separate instances for
     * other base URLs.
     */
    public static Retrofit retrofit;

    public static void showToast(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(Game.instance, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * Game.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name. If the resource is missing, the id is 0 and the
        // height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return Game.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static PackageInfo getPackageInfo() {
        try {
            return Game.instance.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The empty PackageInfo spares callers the checked exception, but its versionName is
            // null and its versionCode 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getPackageName() {
        return Game.instance.getPackageName();
    }

    public static String getAppName() {
        return Game.instance.getApplicationInfo().loadLabel(Game.instance.getPackageManager()).toString();
    }

    /**
     * The OAID when the splash got one, else the Android ID.
     */
    public static String getDeviceId() {
        // A stored OAID wins. An empty one falls through to the Android ID, and a null Android ID
        // becomes an empty string, so the result is never null.
        String oaid = getString("oaid");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String androidId = Settings.Secure.getString(Game.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static class Channel {
        public final String name;

        public Channel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The channel the build was made for: the manifest meta-data the config's channel_file names,
     * else the config's channel_def.
     */
    public static Channel getChannel() {
        // A missing key and an empty value both count as unset here.
        String name = getAppValue(Game.instance, AppUtils.getConfig().getChannel_file());
        return new Channel(TextUtils.isEmpty(name) ? AppUtils.getConfig().getChannel_def() : name);
    }

    public static String getAppValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A null key or an app without meta-data gives an empty string. Values of any type are
            // turned into text, so an integer meta-data value 3 comes back as "3".
            if (info.metaData != null && key != null) {
                Object value = info.metaData.get(key);
                return value == null ? "" : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static SharedPreferences prefs() {
        // Every call asks for the same private file by name; Android caches that instance, so
        // repeated calls share one object.
        return Game.instance.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the next read already sees the new value in
        // memory.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(Game.instance, eventId);
    }

    public static Retrofit getRetrofit() {
        // Created once, on first use, under the class lock.
        if (retrofit == null) {
            synchronized (AppInfo.class) {
                if (retrofit == null) {
                    retrofit = clientFor(ApiConstants.BASE_URL);
                }
            }
        }
        return retrofit;
    }

    public static Retrofit clientFor(String baseUrl) {
        // Retrofit needs a base URL ending in a slash, so one is added when missing: "x/api"
        // becomes "x/api/". All instances share the one OkHttp client of app.net.HttpClient.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(app.net.HttpClient.getInstance().client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static HttpClient getHttpClient() {
        // Makes a new app.request wrapper around the shared app.net client on every call.
        return new HttpClient(app.net.HttpClient.getInstance().client, "");
    }

    public static void requestIndexConfig(Context context, boolean showLoading, ResultCallback callback) {
        // The raw JsonResultCallback hands the data to the callback untyped.
        getRetrofit().create(ApiService.class).guessSongIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback(context, showLoading, callback));
    }

    /**
     * The withdrawal records as the records screen lists them: each group's title, then its rows.
     */
    public static void loadWithdrawRecords(Activity activity, boolean showLoading, final ResultCallback callback) {
        getRetrofit().create(ApiService.class).withdrawalsRecord("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback<WithdrawRecord>(activity, showLoading, new ResultCallback<WithdrawRecord>() {
                    @Override
                    public void onSuccess(WithdrawRecord record) {
                        // Flattens the grouped answer into one list: each group adds a title row
                        // and then its record rows. Two groups of 3 and 1 records give 2 + 3 + 1 =
                        // 6 items.
                        List<WithdrawRecordItem> items = new ArrayList<>();
                        // A null record or a null list still reaches the callback, as an empty
                        // list.
                        if (record != null && record.getList() != null) {
                            for (WithdrawRecord.ListBean group : record.getList()) {
                                items.add(new WithdrawRecordItem(group.getTitle()));
                                if (group.getList() != null) {
                                    for (WithdrawRecord.RecordBean row : group.getList()) {
                                        items.add(new WithdrawRecordItem(row));
                                    }
                                }
                            }
                        }
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                    }
                }));
    }

    /**
     * Sends a finished reward video; the user's new totals are kept before the callback runs.
     */
    public static void submitVideoReward(Context context, Map<String, String> params, final ResultCallback callback) {
        getRetrofit().create(ApiService.class).receiveCoin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback<RewardCoin>(context, false, new ResultCallback<RewardCoin>() {
                    @Override
                    public void onSuccess(RewardCoin rewardCoin) {
                        // A null answer leaves the stored limits as they were, but it still
                        // reaches the callback as null.
                        if (rewardCoin != null) {
                            UserSession.getInstance().limitCoin = rewardCoin.getLimit_coin();
                            UserSession.getInstance().limitAmount = rewardCoin.getLimit_amount();
                        }
                        callback.onSuccess(rewardCoin);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                    }
                }));
    }

    public static void loadRewardVideo(Context context, boolean force, GameFragment fragment) {
        // Only the fragment's activity is used; nothing loads while the fragment has none.
        if (fragment.getActivity() != null) {
            AdManager.loadAds(fragment.getActivity());
        }
    }
}
