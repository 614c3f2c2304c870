package com.yk.e.subad;

public class BannerView extends android.widget.FrameLayout {
    public BannerView(android.app.Activity p0) {
    }
    public void setNativeCallBack(Ilil.ClickEventAdapter p0) {
    }
    public void loadImage(String p0, int p1, int p2) {
    }
    public void setLayoutParams(Object p0) {
    }
    public void setOnClickListener(Ilil.ImageBannerAd p0) {
    }
    public void setNativeCallBack(ad.banner.ShowCallback p0) {
    }
    public void setOnClickListener(ad.banner.ImageBannerAd p0) {
    }
    public void setNativeCallBack(app.banner.NativeAdClickHandler p0) {
    }
    public void showImage(String p0, int p1, int p2) {
    }
    public void setOnClickListener(app.banner.NativeBannerAd2 p0) {
    }
}
