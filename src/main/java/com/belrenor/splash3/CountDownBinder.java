package com.belrenor.splash3;

import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.ui.CountDownView;

/**
 * Sets an end card's countdown to its state: it takes taps only once it may close (the end cards
 * bind it with false while it counts and with true when the time is up).
 */
public final class CountDownBinder {
    private CountDownBinder() {
    }

    public static void bind(CountDownView view, boolean closable, AdRequestInfo adRequestInfo, boolean unused) {
        if (view != null) {
            view.setClickable(closable);
        }
    }
}
