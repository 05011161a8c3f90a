/*
 * Carries the version check answer; only the forced-update flag is interpreted, while down_url,
 * the log, the package name and the version reach the caller as raw strings.
 */
package com.melvolio.song.bean;

/**
 * Answer of user/version_compare. An empty down_url means no update. is_compel_update counts as
 * set only when it equals "1".
 */
public class Update {
    private String down_url;
    private String update_log;
    private String packageName;
    private String version;
    private String is_compel_update;

    public String getDown_url() {
        return down_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    /**
     * A null, "0" or any other text gives false; calling equals on the literal avoids a null
     * check.
     */
    public boolean isCompelUpdate() {
        return "1".equals(is_compel_update);
    }
}
