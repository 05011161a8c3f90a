/*
 * Handles the user-info answer. Non-null data goes into UserSession, which also writes the
 * identity to prefs, before JsonResultCallback passes it to the caller.
 */
package app.callback2;

import app.api2.ResultCallback;

import com.melvolio.song.bean.BaseBean;
import com.melvolio.song.bean.UserInfo;

/**
 * Keeps the logged-in user in the session before handing it on.
 */
public class UserInfoCallback extends JsonResultCallback<UserInfo> {

    public UserInfoCallback(ResultCallback<UserInfo> callback) {
        // The base observer gets no context.
        super(null, callback);
    }

    @Override
    public void onSuccess(BaseBean<UserInfo> rs) {
        if (rs.getData() != null) {
            UserSession.getInstance().saveUserInfo(rs.getData());
        }
        super.onSuccess(rs);
    }
}
