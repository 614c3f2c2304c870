/*
 * STAND-IN for the public API of TopOn AdError: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private String platformCode = "";
    private String platformMsg = "";

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public AdError(String code, String platformCode, String platformMsg) {
        this(code, platformMsg);
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return code + ": " + desc;
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
