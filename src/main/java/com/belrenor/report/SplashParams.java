package com.belrenor.report;

import com.belrenor.model2.Campaign3;

/** The settings of a natively laid out splash: from the controller and the click URL's query. */
public final class SplashParams {
    public String appKey;
    public Campaign3 campaign;
    public boolean allowSkip;
    public int countdownS;
    public int loadTimeoutMs;
    public int videoWidth;
    public int videoHeight;
    public int imageWidth;
    public int imageHeight;
    public int showMute;
    public int showCta;
    public int imageType;
}
