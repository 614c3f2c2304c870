package com.yk.e.subad;

public class NativeView extends android.widget.FrameLayout {
    public NativeView(android.app.Activity p0) {
    }
    public android.widget.ImageView imageView;
    public void setVisibility(int p0) {
    }
    public Object context;
    public void setLayoutParams(Object p0) {
    }
    public void setOnClickListener(ads.nativead.ImageNativeAd p0) {
    }
    public void setNativeCallBack(ads.nativead.NativeViewCallback p0) {
    }
}
