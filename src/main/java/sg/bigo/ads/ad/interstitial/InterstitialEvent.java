package sg.bigo.ads.ad.interstitial;

/** InterstitialEvent, written from its callers in the part. */
public class InterstitialEvent {
    public void onReady() {}
}
