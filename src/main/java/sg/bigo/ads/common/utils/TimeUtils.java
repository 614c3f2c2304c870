package sg.bigo.ads.common.utils;

/** TimeUtils, written from its callers in the part. */
public class TimeUtils {
    public static int now() { return 0; }
}
