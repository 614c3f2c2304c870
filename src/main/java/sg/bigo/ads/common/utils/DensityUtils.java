package sg.bigo.ads.common.utils;

/** DensityUtils, written from its callers in the part. */
public class DensityUtils {
    public static int dpToPx(android.content.Context p0, int p1) { return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f); }
}
