package sg.bigo.ads.visibility;

/** VisibilityChecker, written from its callers in the part. */
public class VisibilityChecker {
    public static boolean isVisible(android.view.View p0, android.graphics.Rect p1) { return false; }
}
