package com.belrenor.splash3;

import android.view.View;

/**
 * A click on the splash's button area (SplashButtonLayout's container): the splash's root view
 * takes it as its own click, the one the splash view hears as the ad's click.
 */
public final class IlrdSignalProvider implements View.OnClickListener {
    public final SplashButtonLayout layout;

    public IlrdSignalProvider(SplashButtonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.rootView != null) {
            layout.rootView.performClick();
        }
    }
}
