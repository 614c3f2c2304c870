package app.nativead;

public class GoogleNativeLoader {
    public Object config;
    public void notifyLoadFailed(String p0) {
    }
    public Object adView;
    public Object nativeAd;
    public Object callback;
    public void onLoadFailed(String p0) {
    }
    public Object placementId;
    public AdListener nativeListener;
    public Object lastLoadTime;
    public com.yk.e.adview.OktNativeAdViewBinder viewBinder;
    public void bindAdView(android.app.Activity p0, com.yk.e.adview.OktNativeAd p1, com.yk.e.adview.OktNativeAdView p2) {
    }
    public boolean failed;
    public void handleException(Exception p0) {
    }
    public Object sourceName;
    public void trackAdInfo(com.google.android.gms.ads.AdValue p0) {
    }
    public Object adInfo;
    public Object adUnitId;
    public void addRevenue(long p0) {
    }
    public static com.yk.e.adview.OktNativeAd buildAd(app.nativead.GoogleNativeLoader p0, lorveno.NativeAd p1, android.app.Activity p2) {
        return null;
    }
}
