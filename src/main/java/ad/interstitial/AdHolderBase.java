package ad.interstitial;

public class AdHolderBase {
    public Object callback;
    public void reportFailure(String p0) {
    }
}
