/*
 * Receives the loaded banner bitmap and sets it as the background of a view that it looks up by
 * resource id inside the banner's root.
 */
package com.belrenor.banner2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.device2.ResourceUtils;

public final class BitmapCallback implements BitmapLoadCallback {

    public final BannerView2 banner;

    public final Context context;

    public BitmapCallback(BannerView2 banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        View root = banner.root;
        if (root != null) {
            if (context != null) {
                // The target view is looked up on each load; if root, context or the view is
                // missing, the bitmap is dropped silently.
                View view = root.findViewById(ResourceUtils.getResourceId(context, StringDecoder.decode(44375), StringDecoder.decode(745)));
                if (view != null) {
                    view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
            }
        }
    }

    @Override
    public final void onLoadError(String url) {
    }
}
