package alsavio;

public class CachedNativeAd {
    public CachedNativeAd(int p0) {
    }
    public Object loader;
    public Object ad;
    public Object adView;
    public com.applovin.mediation.MaxAd maxAd;
}
