package sg.bigo.ads.helper;

/** UidUtils, written from its callers in the part. */
public class UidUtils {
    public static boolean check(int p0, java.lang.String p1) { return false; }
}
