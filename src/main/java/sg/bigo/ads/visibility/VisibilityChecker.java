package sg.bigo.ads.visibility;

/** VisibilityChecker, written from its callers in the part. */
public class VisibilityChecker {
    /** A shown view with a part on screen, that part put in the rectangle. */
    public static boolean isVisible(android.view.View p0, android.graphics.Rect p1) { return p0.isShown() && p0.getGlobalVisibleRect(p1); }
}
