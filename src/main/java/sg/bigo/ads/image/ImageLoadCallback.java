package sg.bigo.ads.image;

import android.graphics.Bitmap;

/** ImageLoadCallback, written from its callers in the part. */
public class ImageLoadCallback {
    public void onFailed(int p0, String p1, sg.bigo.ads.image.ImageRequest p2) {}
    public void onFailure(int p0, String p1, sg.bigo.ads.image.ImageRequest p2) {}
    public void onLoaded(Bitmap p0, sg.bigo.ads.image.ImageRequest p1) {}
    public void onSuccess(android.graphics.Bitmap p0, sg.bigo.ads.image.ImageRequest p1) {}
}
