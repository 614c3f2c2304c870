package sg.bigo.ads.common.utils;

/** DisplayUtils, written from its callers in the part. */
public class DisplayUtils {
    public static int getScreenWidth(android.content.Context p0) { return p0.getResources().getDisplayMetrics().widthPixels; }
}
