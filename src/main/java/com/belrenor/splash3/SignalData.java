package com.belrenor.splash3;

import android.view.View;

/**
 * A click on the splash's action button, in the layouts where it alone takes the click: the
 * splash's root view takes it as its own click, as for the whole area (IlrdSignalProvider).
 */
public final class SignalData implements View.OnClickListener {
    public final SplashButtonLayout layout;

    public SignalData(SplashButtonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.rootView != null) {
            layout.rootView.performClick();
        }
    }
}
