package sg.bigo.ads.adsource;

/** AdViewUtils, written from its callers in the part. */
public class AdViewUtils {
    public static void registerClickArea(android.view.View p0, android.view.View p1, int p2, sg.bigo.ads.core.adview.AdViewClickListener p3, int p4) {}
}
