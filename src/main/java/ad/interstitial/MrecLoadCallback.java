package ad.interstitial;

public interface MrecLoadCallback {
}
