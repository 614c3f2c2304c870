package sg.bigo.ads.common.utils;

import android.graphics.Bitmap;

/** BitmapUtils, written from its callers in the part. */
public class BitmapUtils {
    public static android.graphics.Bitmap createRatingBitmap(android.content.Context p0, float p1, int p2, int p3, int p4) { return null; }
    public static Bitmap decodeFile(java.lang.String p0, android.content.Context p1) { return p0 == null ? null : android.graphics.BitmapFactory.decodeFile(p0); }
}
