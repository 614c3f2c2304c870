package sg.bigo.ads.ui;

/** ViewBounds, written from its callers in the part. */
public class ViewBounds {
    /** Fills the rectangle with the view's part that is on screen; false when none is. */
    public static boolean getVisibleRect(android.view.View p0, android.graphics.Rect p1) { return p0.getGlobalVisibleRect(p1); }
}
