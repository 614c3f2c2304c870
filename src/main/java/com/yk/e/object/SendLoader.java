package com.yk.e.object;

public class SendLoader {
    public void setAdPlayer(com.yk.ads.util.AdPlayer p0) {
    }
    public void setOktVideoView(com.yk.e.pl.OktVideoView p0) {
    }
    public void setRootView(android.view.View p0) {
    }
    public SendLoader(com.yk.e.object.MainParams p0, String p1, int p2, com.yk.e.callBack.MainInterstitialAdCallBack p3) {
    }
}
