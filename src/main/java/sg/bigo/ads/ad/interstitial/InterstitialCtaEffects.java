package sg.bigo.ads.ad.interstitial;

/** InterstitialCtaEffects, written from its callers in the part. */
public class InterstitialCtaEffects {
    public static void applyCtaEffect(android.view.ViewGroup p0) {}
}
