package ads.nativead;

public class AppLovinNativeLoader {
    public Object networkName;
    public void recordAdInfo(com.applovin.mediation.MaxAd p0) {
    }
    public void setPrice(double p0) {
    }
    public void notifyLoadFailed(String p0) {
    }
    public Object callback;
}
