package com.brilano.sdk.core.api;

/**
 * One custom content a caller offers against the ads at show time: its name (a placement whose ad
 * competes with it), its price and the caller's object. AdSelector ranks it and sets the ad info of
 * the ad it stands for.
 */
public class ATCustomContentInfo {
    private final String customContentString;
    private final double customContentDouble;
    private final Object customContentObject;
    private ATAdInfo adInfo;

    public ATCustomContentInfo(String customContentString, double customContentDouble, Object customContentObject) {
        this.customContentString = customContentString;
        this.customContentDouble = customContentDouble;
        this.customContentObject = customContentObject;
    }

    public String getCustomContentString() {
        return customContentString;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }

    public Object getCustomContentObject() {
        return customContentObject;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setATAdInfo(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
