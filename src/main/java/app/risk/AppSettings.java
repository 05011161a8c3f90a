/*
 * Singleton that holds the latest AppConfig and copies two timing values out of it. saveConfig
 * replaces the whole object, and the getters read straight from it, so they see new values at
 * once.
 */
package app.risk;

import com.melvolio.song.bean.AppConfig;

import java.util.List;

/**
 * The config from user/get_config. Before it arrives an empty config stands in, so it is never null.
 */
public class AppSettings {

    public volatile static AppSettings instance;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Until the first save, getBlacklist gives null, getServerPort 0, and both timers stay 0.
     */
    public AppConfig config = new AppConfig();
    // 新人奖励弹窗倒计时（秒）
    public int countdownSeconds;
    // 悬浮宝箱冷却（秒）
    public int floatBoxCooldown;

    public void saveConfig(AppConfig appConfig) {
        config = appConfig;
        countdownSeconds = appConfig.getCountdown();
        floatBoxCooldown = appConfig.getFloat_box_cooldown();
    }

    public AppConfig getAdConfig() {
        return config;
    }

    public List<String> getBlacklist() {
        return config.getBlacklist();
    }

    public int getServerPort() {
        return config.getServer_port();
    }
}
