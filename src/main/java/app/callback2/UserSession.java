/*
 * Process-wide holder of the signed-in user and of the per-user values taken from the config. The
 * identity fields are read from prefs when the singleton is first built and written back in
 * saveUserInfo. The config values live only in memory until saveConfig runs again. Other code
 * reads the public fields directly, as HeaderInterceptor does with token.
 */
package app.callback2;

import app.common.AppInfo;

import com.melvolio.song.bean.AppConfig;
import com.melvolio.song.bean.Service;
import com.melvolio.song.bean.UserInfo;
import com.melvolio.song.bean.WxInfo;

/**
 * The signed-in user and the per-user settings from the config. The identity is kept in prefs too,
 * so the token goes with the requests of the next start.
 */
public class UserSession {

    public volatile static UserSession instance;

    /**
     * Double-checked lazy creation. The volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Read once from prefs at creation; they are empty strings when nothing was saved.
     */
    public String userId = AppInfo.getString("uid");
    public String token = AppInfo.getString("token");
    public String nickname = AppInfo.getString("nickname");
    public String avatar = AppInfo.getString("avatar");
    public UserInfo userInfo;
    public boolean wxBound;
    // 为 false 时不拉广告、不播视频
    public boolean notificationsEnabled = true;
    public String shareUrl;
    public String limitCoin;
    public String limitAmount;
    public String shareVip;
    public Service serviceQq;
    public WxInfo wxInfo;

    public void saveUserInfo(UserInfo info) {
        userInfo = info;
        userId = info.getUserid();
        token = info.getToken();
        nickname = info.getNickname();
        avatar = info.getAvatar();
        // Bound only when is_bind is exactly "2"; null or any other value counts as unbound.
        wxBound = "2".equals(info.getIs_bind());
        AppInfo.putString("uid", userId);
        AppInfo.putString("token", token);
        AppInfo.putString("nickname", nickname);
        AppInfo.putString("avatar", avatar);
    }

    public void saveConfig(AppConfig config) {
        notificationsEnabled = config.isNotification();
        shareUrl = config.getShare_url();
        limitCoin = config.getLimit_coin();
        limitAmount = config.getLimit_amount();
        shareVip = config.getShare_vip();
        serviceQq = config.getService_qq();
        wxInfo = config.getWx_info();
    }
}
