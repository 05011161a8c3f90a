package app.ads.callback;

import app.risk.AppSettings;

import com.melvolio.song.bean.AdCodeConfig;
import com.melvolio.song.bean.CodeConfig;
import com.melvolio.song.bean.Tips;

import java.util.List;

/**
 * 广告码提供者，负责从远程配置中获取不同类型的广告位代码。
 */
public class AdCodeProvider {

    /**
     * Lazily created with double-checked locking. The volatile field makes the fully built
     * instance visible to other threads.
     */
    public volatile static AdCodeProvider instance;

    public static AdCodeProvider getInstance() {
        if (instance == null) {
            synchronized (AdCodeProvider.class) {
                if (instance == null) {
                    instance = new AdCodeProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null. If the remote config has no ad code section, an empty CodeConfig is
     * used.
     */
    public final CodeConfig getCodeConfig() {
        CodeConfig codeConfig = AppSettings.getInstance().getAdConfig().getAd_code_config();
        if (codeConfig == null) {
            codeConfig = new CodeConfig();
        }
        return codeConfig;
    }

    /**
     * Only the first entry is used. A null or empty list gives defaultCode. The entry's own code
     * may still be empty, so callers test with TextUtils.isEmpty.
     */
    public final String firstAdCode(List<AdCodeConfig> codeConfigs, String defaultCode) {
        if (codeConfigs != null && codeConfigs.size() > 0) {
            return codeConfigs.get(0).getAd_code();
        }
        return defaultCode;
    }

    public Tips tips;

    //  获取插屏广告位代码
    public String getInsertCode() {
        final CodeConfig codeConfig = getCodeConfig();
        final List<AdCodeConfig> ad_insert = codeConfig.getAd_insert();
        // Returns "" when no insert placement is configured.
        return firstAdCode(ad_insert, "");
    }

    //  获取激励视频广告位代码
    public String getRewardCode() {
        final CodeConfig codeConfig = getCodeConfig();
        final List<AdCodeConfig> ad_reward = codeConfig.getAd_reward();
        return firstAdCode(ad_reward, "");
    }
}
