/*
 * Delivers the mapped value to the HttpClient's callback on the main thread and chooses success or
 * error by the value's type.
 */
package app.request;

import com.melvolio.song.http.bean.ResponseResult;
import com.melvolio.song.http.bean.ResultData;

import app.callback.Callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResultObserver implements Observer<Object> {

    public final HttpClient owner;

    public ResultObserver(HttpClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        if (obj != null) {
            // Any ResponseResult goes to onError, including one parsed from a body.
            if (obj instanceof ResponseResult) {
                ResponseResult result = (ResponseResult) obj;
                HttpClient.fail(owner, result.getCode(), result.getError());
            } else if (obj instanceof ResultData) {
                ResultData resultData = (ResultData) obj;
                // For ResultData only code 1 counts as success; any other code goes to onError
                // with the server message.
                if (1== resultData.getCode()) {
                    Callback callback = owner.callback;
                    if (callback != null) {
                        // The callback and call are cleared before calling out, so a repeat
                        // delivery finds no callback.
                        owner.callback = null;
                        owner.call = null;
                        callback.onSuccess(resultData);
                    }
                } else {
                    HttpClient.fail(owner, resultData.getCode(), resultData.getMessage());
                }
            } else {
                // Any other parsed type counts as success without a code check.
                Callback callback = owner.callback;
                if (callback == null) {
                    return;
                }
                owner.callback = null;
                owner.call = null;
                callback.onSuccess(obj);
            }

        } else {
            HttpClient.fail(owner, 0, "data empty");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Errors in the stream itself also reach the callback, as code 0 with the throwable's
        // message.
        HttpClient.fail(owner, 0, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
