/*
 * STAND-IN for AppLovin MAX MaxError: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.mediation;

public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
