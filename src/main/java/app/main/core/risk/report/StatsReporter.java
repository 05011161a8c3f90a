/*
 * Singleton that sends ad visit reports. report returns at once unless the event is a click or a
 * show; otherwise it fires reportVisit with the position on the IO scheduler.
 */
package app.main.core.risk.report;

import app.api2.ApiService;
import app.callback2.JsonResultCallback;
import app.common.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports ad clicks by position: "1" reward, "2" interstitial, "4" splash, "5" banner.
 */
public class StatsReporter {

    public volatile static StatsReporter instance;

    /**
     * Double-checked lazy creation on the volatile field.
     */
    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the visit when the event is a click or a show. The endpoint carries only the position.
     */
    public void report(boolean click, boolean show, String position) {
        if (!click && !show) {
            return;
        }
        // The answer is dropped: the JsonResultCallback has no ResultCallback, so only the base
        // observer's failure handling runs.
        AppInfo.getRetrofit().create(ApiService.class)
                .reportVisit(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback(null));
    }
}
