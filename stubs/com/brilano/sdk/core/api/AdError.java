/*
 * STAND-IN for the public API of TopOn AdError: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.core.api;

public class AdError {
    private final String code;
    private final String desc;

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

    public String getFullErrorInfo() {
        return code + ": " + desc;
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
