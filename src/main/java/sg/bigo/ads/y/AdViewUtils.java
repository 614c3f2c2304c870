package sg.bigo.ads.y;

/** AdViewUtils, written from its callers in the part. */
public class AdViewUtils {
    public static void bindClick(android.view.ViewGroup p0, sg.bigo.ads.api.MediaView p1, int p2, sg.bigo.ads.y.AdSource p3, int p4) {}
}
