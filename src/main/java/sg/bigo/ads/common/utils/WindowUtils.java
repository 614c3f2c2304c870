package sg.bigo.ads.common.utils;

/** WindowUtils, written from its callers in the part. */
public class WindowUtils {
    public static void setupWindow(android.view.Window p0) {}
}
