/*
 * Receives the bitmap from an asynchronous ImageLoader request and shows it in the owning
 * PangleNativeRenderer's iconView. A null bitmap leaves the icon unchanged.
 */
package ad.render;

import android.graphics.Bitmap;

import com.yk.ads.util.ImageLoader;

public final class IconLoadCallback extends ImageLoader.ImageLoadCallBack {


    public final PangleNativeRenderer owner;


    public IconLoadCallback(PangleNativeRenderer owner) {
        this.owner = owner;
    }
    

    @Override
    public final void execute(Bitmap bitmap) {
        if (bitmap != null) {
            owner.iconView.setImageBitmap(bitmap);
        }
    }


}
