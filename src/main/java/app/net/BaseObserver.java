/*
 * Adapts an RxJava Observer of BaseBean into a success/failure contract for request callers.
 * onSubscribe may open a LoadingProgress dialog, and onNext or onError closes it. onNext then
 * sends server replies to onSuccess or handleFailure according to BaseBean.isSuccess. Transport
 * errors are mapped to a numeric class and a message, wrapped in a BaseBean with code -1, and
 * passed to the same handleFailure, so subclasses see server and network failures in one place.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.callback2.UserSession;

import app.common.AppInfo;

import com.google.gson.JsonParseException;
import com.melvolio.song.bean.BaseBean;
import com.melvolio.song.ui.dialog.LoadingProgress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseBean<T>> {

    public Context context;
    public LoadingProgress progress;
    /**
     * Defaults to true, but the dialog also needs an Activity context, so the no-argument
     * constructor never shows one.
     */
    public boolean showLoading = true;
    public Disposable disposable;
    public String message;

    public BaseObserver() {

    }

    public BaseObserver(Context context) {
        this.context = context;
        message = "请求中…";
    }

    public BaseObserver(Context context, String msg) {
        this.context = context;
        this.message = msg;
        // A null or empty message turns the loading dialog off.
        showLoading = !TextUtils.isEmpty(msg);
    }

    public BaseObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
        message = "请求中…";
    }

    public void dismissProgress() {
        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (showLoading) {
            // A dialog is created only for an Activity context and shown only while that Activity
            // is not finishing, because attaching a dialog to a finishing window can throw.
            if (context != null && context instanceof Activity && showLoading) {
                progress = new LoadingProgress(context);
                progress.showMessage(message);
                if (!((Activity) context).isFinishing())
                    progress.show();
            }
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onNext(BaseBean<T> rs) {
        dismissProgress();
        // Disposing after the first item means only one response is handled and onComplete may
        // never arrive, which is why the dialog is dismissed here.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (rs.isSuccess())
            onSuccess(rs);
        else
            handleFailure(rs);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.i("http", "onError : " + e.getMessage());
        dismissProgress();
        handleErrorCode(parsingExceptionCode(e));
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(BaseBean<T> rs);

    public void handleFailure(BaseBean<T> rs) {
        // Code 1701 produces no toast; every other failure, including the -1 built for transport
        // errors, shows its message.
        if (1701 != rs.getCode()) AppInfo.showToast(rs.getMessage());
        // For code 1126 the message is also stored in the session as shareUrl.
        if (1126 == rs.getCode()) {
            UserSession.getInstance().notificationsEnabled = false;
            UserSession.getInstance().shareUrl = rs.getMessage();
        }
    }

    /**
     * 1 解析错误, 2 服务器错误, 3 连接错误, 4 连接超时, 5 未知错误
     */
    private int parsingExceptionCode(Throwable e) {
        // Checks run in order and the first match wins, so a SocketTimeoutException, being an
        // InterruptedIOException, maps to 4 and shows the timeout message.
        if (e instanceof HttpException) {
            //             HTTP错误
            return 2;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            return 3;
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            return 4;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            return 1;
        } else {
            return 5;
        }
    }

    public final void handleErrorCode(int code) {
        String message = "";
        switch (code) {
            case 1:
                message = "解析服务器响应数据失败";
                break;
            case 3:
                message = "网络连接失败,请检查网络";
                break;
            case 4:
                message = "连接超时,请稍后再试";
                break;
            case 2:
                message = "服务器异常";
                break;
            default:
                message = "未知错误";
                break;
        }
        // Code -1 marks a failure built locally, which keeps it apart from server codes in
        // handleFailure.
        BaseBean<T> baseBean = new BaseBean<>();
        baseBean.setCode(-1);
        baseBean.setMessage(message);
        handleFailure(baseBean);
    }
}
