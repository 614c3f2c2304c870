package sg.bigo.ads.runtime;

/** ContextHolder, written from its callers in the part. */
public class ContextHolder {
    public static boolean hasCache() { return false; }
}
