/*
 * A Runnable built from an IconLoadCallback. It tints the bound icon view's background with a
 * parsed color, but only when the slot has type 28 and the ad can be skipped.
 */
package com.brilano.sdk.core.common.inner.ui.adview;

import android.graphics.Color;

import com.SigL360;

final class IconTintRunnable implements Runnable {
    final IconLoadCallback owner;

    public IconTintRunnable(IconLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        if (AdViewBinder.getSlot(owner.binder) != null) {
            if (AdViewBinder.getAd(owner.binder).canSkip()) {
                if (AdViewBinder.getSlot(owner.binder).type == 28) {
                    owner.binder.iconView.setBackgroundColor(Color.parseColor(SigL360.d(6169)));
                }
            }
        }
    }
}
