package com.belrenor.splash3;

import android.view.View;

/**
 * Hears a click on the ad's buttons (the ad/ui button renderers, the banner's CTA): the clicked
 * view, and whether the buttons sit in the splash layout.
 */
public interface AdCallback {
    void onClick(View view, boolean splashLayout);
}
