package sg.bigo.ads.common.utils;

/** TimeUtils, written from its callers in the part. */
public class TimeUtils {
    /** The wall-clock time in ms (AdSlotConfig compares now() / 1000 with an expiry in seconds). */
    public static long now() { return System.currentTimeMillis(); }
}
