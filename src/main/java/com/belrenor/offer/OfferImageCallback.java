package com.belrenor.offer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.belrenor.image.ImageLoadListener;

/** Shows a loaded offer preview in the row icon of the adapter's current holder. */
public final class OfferImageCallback implements ImageLoadListener {
    public final OfferListAdapter adapter;
    public final Context context;

    public OfferImageCallback(OfferListAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        ViewHolder holder = adapter.holder;
        if (holder != null && holder.icon != null && bitmap != null && !bitmap.isRecycled()) {
            holder.icon.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    @Override
    public void onFailure(String url) {
    }
}
