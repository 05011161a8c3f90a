/*
 * Handles the config answer. Non-null data is stored in AppSettings and in UserSession, and then
 * JsonResultCallback passes it to the caller's ResultCallback.
 */
package app.callback2;

import android.content.Context;

import app.api2.ResultCallback;
import app.risk.AppSettings;

import com.melvolio.song.bean.AppConfig;
import com.melvolio.song.bean.BaseBean;

/**
 * Keeps the config in AppSettings and UserSession before handing it on.
 */
public class AppConfigCallback extends JsonResultCallback<AppConfig> {

    public AppConfigCallback(Context context, ResultCallback<AppConfig> callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(BaseBean<AppConfig> rs) {
        if (rs.getData() != null) {
            AppSettings.getInstance().saveConfig(rs.getData());
            UserSession.getInstance().saveConfig(rs.getData());
        }
        // Storing comes first, so the caller's callback already reads the new values.
        super.onSuccess(rs);
    }
}
