package sg.bigo.ads.nativead;

/** AdViewUtils, written from its callers in the part. */
public class AdViewUtils {
    public static void bindClick(android.view.ViewGroup p0, android.view.View p1, int p2, Object p3, int p4) {}
}
