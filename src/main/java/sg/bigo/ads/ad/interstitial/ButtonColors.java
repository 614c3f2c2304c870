package sg.bigo.ads.ad.interstitial;

/** ButtonColors, written from its callers in the part. */
public class ButtonColors {
    public static Object getColor(sg.bigo.ads.y.AdSource p0, int p1, Object p2) { return null; }
}
