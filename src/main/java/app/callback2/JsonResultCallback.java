/*
 * Connects the Rx observer used by API requests to the ResultCallback interface. On success the
 * BaseBean is unwrapped and only its data goes on. On failure the base observer's handling runs
 * first, then the code and message go on. The constructors pass context, loading and message
 * options through to BaseObserver.
 */
package app.callback2;

import android.content.Context;

import app.api2.ResultCallback;
import app.net.BaseObserver;

import com.melvolio.song.bean.BaseBean;

/**
 * Hands the answer's data to the ResultCallback, and a failure to its onError after the toast.
 * Without a callback only the toast is shown.
 */
public class JsonResultCallback<T> extends BaseObserver<T> {

    /**
     * May stay null, as with the no-argument and context-only constructors; both paths then skip
     * it.
     */
    public ResultCallback<T> callback;

    public JsonResultCallback() {
    }

    public JsonResultCallback(Context context) {
        super(context);
    }

    public JsonResultCallback(Context context, ResultCallback<T> callback) {
        super(context);
        this.callback = callback;
    }

    public JsonResultCallback(Context context, boolean showLoading, ResultCallback<T> callback) {
        super(context, showLoading);
        this.callback = callback;
    }

    public JsonResultCallback(Context context, String msg, ResultCallback<T> callback) {
        super(context, msg);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<T> rs) {
        if (callback != null) {
            callback.onSuccess(rs.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<T> rs) {
        super.handleFailure(rs);
        if (callback != null) {
            callback.onError(rs.getCode(), rs.getMessage());
        }
    }
}
