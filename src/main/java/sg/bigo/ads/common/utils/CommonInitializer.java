package sg.bigo.ads.common.utils;

/** CommonInitializer, written from its callers in the part. */
public class CommonInitializer {
    public static void ensureInitialized() {}
    public static void init() {}
}
