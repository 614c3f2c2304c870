package sg.bigo.ads.bi;

/** ImageLoader2, written from its callers in the part. */
public class ImageLoader2 {
    public static Object loadBitmap(android.content.Context p0, java.lang.String p1, java.lang.Object p2, sg.bigo.ads.bi.ImageLoadCallback p3) { return null; }
    public static Object loadImage(android.content.Context p0, Object p1, java.lang.String p2, java.lang.Object p3, sg.bigo.ads.bi.ImageLoadCallback p4) { return null; }
}
