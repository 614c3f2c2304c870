package com.yk.e.object;

public class SendLoader {
    public void setAdPlayer(com.yk.ads.util.AdPlayer p0) {
    }
    public void setOktVideoView(com.yk.e.pl.OktVideoView p0) {
    }
    public void setRootView(android.view.View p0) {
    }
}
