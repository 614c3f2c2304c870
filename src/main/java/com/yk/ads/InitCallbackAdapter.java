package com.yk.ads;

public class InitCallbackAdapter {
    public InitCallbackAdapter(ad.interstitial.AnyThinkInitCallback p0) {
    }
    public InitCallbackAdapter(ads.nativead.InitCallback p0) {
    }
}
