/*
 * Guards the splash so it goes on once. The first OAID result or timeout to arrive sets done,
 * stores a non-empty OAID and posts the start task. callback and handler must be set beforehand.
 */
package app.risk;

import android.os.Handler;
import android.text.TextUtils;

import app.common.AppInfo;
import app.listener.SplashStartTask;

import com.melvolio.song.ui.activity.SplashActivity;

/**
 * 闪屏等待 OAID：拿到结果或 3 秒超时后只继续一次
 */
public class SplashHelper {

    /**
     * 标记接口
     */
    public interface Callback {
    }

    public Callback callback;
    public Handler handler;
    public boolean done;

    public void onOaidResult(String oaid) {
        if (done) {
            return;
        }
        done = true;
        // Drops the pending timeout once a real result is in.
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(oaid)) {
            AppInfo.putString("oaid", oaid);
        }
        handler.post(new SplashStartTask((SplashActivity) callback));
    }
}
