package com.fyber.inneractive.sdk.flow.storepromo.ui;

import android.view.View;
import android.view.animation.Animation;

/** Follows the promo's disappear animation: when it ends, the promo's faded container is hidden too. */
public final class PromoViewListener implements Animation.AnimationListener {
    public final StorePromoView view;

    public PromoViewListener(StorePromoView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.view.container != null) {
            this.view.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
