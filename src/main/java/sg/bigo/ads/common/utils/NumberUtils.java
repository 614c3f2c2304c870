package sg.bigo.ads.common.utils;

/** NumberUtils, written from its callers in the part. */
public class NumberUtils {
    public static long scale(long p0, int p1) { return 0L; }
}
