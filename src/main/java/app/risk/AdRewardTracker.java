/*
 * Sends the placement id as ad_code through reportConversionTip and writes the answer into the
 * shared AdCodeProvider.tips field on the main thread. Each successful call overwrites that field,
 * so only the latest placement's tips remain; errors leave it as it was.
 */
package app.risk;

import app.ads.callback.AdCodeProvider;
import app.api2.ApiService;
import app.api2.ResultCallback;
import app.callback2.JsonResultCallback;
import app.common.AppInfo;

import com.melvolio.song.bean.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Once a reward video has loaded, asks the server for the conversion tips of its placement. They
 * wait in AdCodeProvider.tips until VideoPlayerDialog shows them over the ad.
 */
public class AdRewardTracker {

    public void track(String placementId) {
        Map<String, String> request = new HashMap<>();
        request.put("ad_code", placementId);
        // There is no context, and the ResultCallback is raw, so the data arrives as Object and is
        // cast to Tips.
        AppInfo.getRetrofit().create(ApiService.class)
                .reportConversionTip(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback(null, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // No tips for this placement clears any earlier ones.
                        AdCodeProvider.getInstance().tips = (Tips) result;
                    }

                    // A failure keeps whatever tips were stored earlier; the base observer still
                    // handles it first.
                    @Override
                    public void onError(int code, String message) {
                    }
                }));
    }
}
