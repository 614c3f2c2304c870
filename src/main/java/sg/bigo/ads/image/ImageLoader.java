package sg.bigo.ads.image;

/** ImageLoader, written from its callers in the part. */
public class ImageLoader {
    public static Object load(android.content.Context p0, java.lang.String p1, java.lang.Object p2, sg.bigo.ads.image.ImageLoadCallback p3) { return null; }
    public static Object loadBitmap(android.content.Context p0, Object p1, java.lang.String p2, java.lang.Object p3, sg.bigo.ads.image.ImageLoadCallback p4) { return null; }
}
