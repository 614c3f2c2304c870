package render;

public class NativeAdRenderer extends ad.render.AdMobNativeRenderer {
    public NativeAdRenderer(Object p0, com.google.android.gms.ads.nativead.NativeAd p1) {
    }
}
