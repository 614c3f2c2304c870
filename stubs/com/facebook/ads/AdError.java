/*
 * STAND-IN for Meta Audience Network AdError: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
