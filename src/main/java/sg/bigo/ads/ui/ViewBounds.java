package sg.bigo.ads.ui;

/** ViewBounds, written from its callers in the part. */
public class ViewBounds {
    public static boolean getVisibleRect(android.view.View p0, android.graphics.Rect p1) { return false; }
}
