package com.yk.ads.util;

public class ImageHandler {
    public interface IImageHandlerCallback {
            void onFailed(String p0);
        void onSuccess(android.graphics.drawable.Drawable p0);
}
    public void preloadImg(android.app.Activity p0, String p1, ad.interstitial.ImageLoadCallback p2) {
    }
    public Object preloadImg(android.app.Activity p0, String p1, ad.nativead.NativeImageCallback p2) {
        return null;
    }
    public void loadImg(android.content.Context p0, String p1, android.widget.ImageView p2, String p3, Object p4) {
    }
    public Object preloadImg(android.app.Activity p0, String p1, app.banner.ImageLoadCallback p2) {
        return null;
    }
}
