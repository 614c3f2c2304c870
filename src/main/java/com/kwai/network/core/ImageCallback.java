package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** A video presenter's cover load (AdVideoPresenter.onLayout): the loaded image, or the fallback, goes on its cover. */
public class ImageCallback implements LoadCallback {
    public final AdVideoPresenter presenter;

    public ImageCallback(AdVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        presenter.coverView.setImageBitmap(bitmap);
    }

    @Override
    public void onError(Exception error, Drawable fallback) {
        if (fallback != null) {
            presenter.coverView.setImageDrawable(fallback);
        }
    }
}
