/*
 * Result callback for the splash loading step. On success it runs a risk check as an RxJava
 * observable and passes the result to a ResultConsumer that wraps a SplashAdCallback. On error it
 * shows the splash error dialog with a final argument of 0.
 */
package app.listener;

import app.api2.ResultCallback;
import app.risk.ResultConsumer;
import app.risk.RiskChecker;
import app.risk.RiskSubscriber;

import com.melvolio.song.ui.activity.SplashActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashLoadCallback implements ResultCallback {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        SplashAdCallback callback = new SplashAdCallback(activity);
        // Check runs on the io thread, result is delivered on the main thread
        synchronized (RiskChecker.class) {
            Observable.create(new RiskSubscriber()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(callback));
        }
    }

    @Override
    public void onError(int code, String message) {
        SplashActivity.showErrorDialog(activity, code, message, 0);
    }
}
