package ad.interstitial;

public class NativeAdOwner {
    public Object loadCallback;
    public void notifyError(String p0) {
    }
    public Object adUnitId;
}
