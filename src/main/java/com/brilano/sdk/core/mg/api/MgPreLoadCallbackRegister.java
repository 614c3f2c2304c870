package com.brilano.sdk.core.mg.api;

/** What a preload request registered for the comparison: the other group's ad info. */
public class MgPreLoadCallbackRegister {
    private MgAdInfo mgAdInfo;

    public MgAdInfo getMgAdInfo() {
        return mgAdInfo;
    }
}
