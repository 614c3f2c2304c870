package com.yk.e.adview;

public class PauseInterstitialView extends android.widget.FrameLayout {
    public com.yk.e.pl.BaseAdPlayer adPlayer;
    public android.widget.FrameLayout videoLayout;
    public boolean voiceEnabled;
    public Object player;
    public PauseInterstitialView(android.app.Activity p0) {
    }
    public void setContentClickListener(ad.nativecards.PauseInterstitialAd p0) {
    }
    public void setMaterialAdCallBack(ad.nativecards.PauseVideoListener p0) {
    }
    public android.widget.FrameLayout videoContainer;
    public android.widget.ImageView imageView;
    public Object context;
    public android.widget.FrameLayout contentLayout;
    public android.view.View adMarkView;
    public static void layoutAdMark(android.view.View p0, int p1, Object p2) {
    }
    public void setVisibility(int p0) {
    }
    public void setLayoutParams(Object p0) {
    }
    public android.widget.FrameLayout imageLayout;
    public android.view.View infoView;
    public android.view.View actionView;
    public android.view.View loadingView;
    public android.widget.FrameLayout playerFrame;
    public static void resizeToWidth(android.view.View p0, int p1, Object p2) {
    }
    public Object videoShown;
    public void setContentClickListener4VideoView(ad.nativecards.PauseInterstitialAd p0) {
    }
}
