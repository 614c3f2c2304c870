package render;

import android.app.Activity;

/** The AdMob native banner's renderer, as the banner adapter names it. */
public class NativeAdRenderer extends ad.render.AdMobNativeRenderer {
    public NativeAdRenderer(Activity activity, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        super(activity, nativeAd);
    }
}
