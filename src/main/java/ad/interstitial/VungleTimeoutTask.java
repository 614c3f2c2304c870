package ad.interstitial;

public class VungleTimeoutTask implements java.lang.Runnable {
    public VungleTimeoutTask(ad.interstitial.VungleInitListener p0) {
    }
}
