package com.yk.ads.util;

public class AdPlayer extends com.yk.e.pl.BaseAdPlayer {
    public void hasVoice() {
    }
    public void noVoice() {
    }
    public void setIPreparedCallback(ad.interstitial.VideoPreparedListener p0) {
    }
    public void init(android.content.Context p0, com.yk.e.pl.OktVideoView p1, String p2) {
    }
    public void play(android.content.Context p0, String p1, boolean p2) {
    }
}
