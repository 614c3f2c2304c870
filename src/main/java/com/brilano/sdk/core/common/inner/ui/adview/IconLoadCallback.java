package com.brilano.sdk.core.common.inner.ui.adview;

import android.graphics.Bitmap;

import com.brilano.sdk.core.common.res.ImageLoader2;

/**
 * Takes the loaded icon of an AdViewBinder: shows it in the binder's icon view, then runs
 * IconTintRunnable for the slot's background. A failed load leaves the icon view as it is.
 */
final class IconLoadCallback implements ImageLoader2.ImageCallback {
    final AdViewBinder binder;

    IconLoadCallback(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        if (binder.iconView == null || bitmap == null) {
            return;
        }
        binder.iconView.setImageBitmap(bitmap);
        binder.iconView.post(new IconTintRunnable(this));
    }

    @Override
    public void onFail(String url, String error) {
    }
}
