package com.fyber.inneractive.sdk.dv.enums;

/** The DV ad type an error is reported for; it is sent by name, in lower case. */
public enum DvErrorType {
    INTERSTITIAL, REWARDED, BANNER
}
