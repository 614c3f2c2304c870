package sg.bigo.ads.y;

/** HashUtils, written from its callers in the part. */
public class HashUtils {
    public static Object bucket(Object p0, int p1) { return null; }
}
