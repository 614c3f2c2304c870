package com.belrenor.layout2;

import android.view.View;

import com.belrenor.sdk.basead.ui.SwipeOverlayView;

/**
 * A swipe on the swipe guide's overlay: it counts as a click on the ad's view, the view the guide
 * points at.
 */
public final class SwipeClickListener implements SwipeOverlayView.OnSwipeClickListener {
    public final SwipeGuideFeature feature;

    public SwipeClickListener(SwipeGuideFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onSwipeClick() {
        View adView = feature.view;
        if (adView != null) {
            adView.performClick();
        }
    }
}
