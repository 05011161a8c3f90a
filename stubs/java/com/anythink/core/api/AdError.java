// Stand-in for TopOn's ad error.
package com.anythink.core.api;

public class AdError {
    public final String code;
    public final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The stand-in has no ad network behind it, so there is no platform code.
     */
    public String getPlatformCode() {
        return "";
    }

    public String getFullErrorInfo() {
        return "code:" + code + ",desc:" + desc;
    }
}
