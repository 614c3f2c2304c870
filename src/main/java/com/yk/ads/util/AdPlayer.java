package com.yk.ads.util;

public class AdPlayer {
    public void hasVoice() {
    }
    public void noVoice() {
    }
    public void setIPreparedCallback(ad.interstitial.VideoPreparedListener p0) {
    }
}
