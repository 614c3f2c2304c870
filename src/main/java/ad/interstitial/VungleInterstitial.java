package ad.interstitial;

public class VungleInterstitial {
    public Object loadCallback;
    public Object adUnitId;
    public Object adReady;
    public com.yk.e.pl.BaseAdPlayer adPlayer;
    public Object notifyError(String p0) {
        return null;
    }
}
