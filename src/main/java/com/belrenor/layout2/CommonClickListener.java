package com.belrenor.layout2;

import android.view.View;

import com.belrenor.sdk.basead.ui.SwipeOverlayView;

/**
 * A plain tap on the swipe guide's overlay, where the end card's click area takes taps (setting 1):
 * it counts as a click on the ad's view.
 */
public final class CommonClickListener implements SwipeOverlayView.OnCommonClickListener {
    public final SwipeGuideFeature feature;

    public CommonClickListener(SwipeGuideFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onCommonClick() {
        View adView = feature.view;
        if (adView != null) {
            adView.performClick();
        }
    }
}
