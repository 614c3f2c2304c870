package alsavio;

public interface AppLovinListener {
    void onLoadFailed(String p0);
    void onAdLoaded(com.applovin.mediation.MaxAd p0);
    void onError(String p0);
    void onRevenue(double p0);
    void onPrice(double p0);
}
