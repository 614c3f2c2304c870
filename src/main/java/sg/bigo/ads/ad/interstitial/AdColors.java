package sg.bigo.ads.ad.interstitial;

/** AdColors, written from its callers in the part. */
public class AdColors {
    public static int getBackgroundColor(sg.bigo.ads.adsource.AdSource p0, int p1) { return 0; }
}
