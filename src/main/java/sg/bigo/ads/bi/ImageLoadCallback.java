package sg.bigo.ads.bi;

import android.graphics.Bitmap;

/** ImageLoadCallback, written from its callers in the part. */
public class ImageLoadCallback {
    public void onFailed(int p0, String p1, sg.bigo.ads.bi.ImageRequest p2) {}
    public void onLoaded(Bitmap p0, sg.bigo.ads.bi.ImageRequest p1) {}
}
