package com.yk.e.adview;

public class PauseInterstitialView extends android.widget.FrameLayout {
    public Object adPlayer;
    public Object videoLayout;
    public boolean voiceEnabled;
    public Object player;
    public PauseInterstitialView(android.app.Activity p0) {
    }
    public void setContentClickListener(ad.nativecards.PauseInterstitialAd p0) {
    }
    public void setMaterialAdCallBack(ad.nativecards.PauseVideoListener p0) {
    }
    public Object videoContainer;
    public Object imageView;
    public Object context;
    public Object contentLayout;
    public android.view.View adMarkView;
    public static void layoutAdMark(android.view.View p0, int p1, Object p2) {
    }
    public void setVisibility(int p0) {
    }
    public void setLayoutParams(Object p0) {
    }
    public Object imageLayout;
    public android.view.View infoView;
    public android.view.View actionView;
    public Object loadingView;
    public Object playerFrame;
    public static void resizeToWidth(android.view.View p0, int p1, Object p2) {
    }
    public Object videoShown;
    public void setContentClickListener4VideoView(ad.nativecards.PauseInterstitialAd p0) {
    }
}
