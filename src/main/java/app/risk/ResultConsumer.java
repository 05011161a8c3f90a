/*
 * Bridges an RxJava stream to ResultCallback: each emitted (flag, text) pair goes to onSuccess,
 * and with a null callback emissions are dropped.
 */
package app.risk;

import android.util.Pair;

import app.api2.ResultCallback;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer<Pair<Boolean, String>>{
    public final ResultCallback callback;

    public ResultConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Pair<Boolean, String> booleanStringPair) {
        if (callback != null) {
            callback.onSuccess(booleanStringPair);
        }

    }
}
