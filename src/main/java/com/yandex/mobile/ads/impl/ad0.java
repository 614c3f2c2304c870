package com.yandex.mobile.ads.impl;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Applies window insets to an ad view (evbelor.vfito.WindowInsetsApplier hands them here). */
public final class ad0 {
    private ad0() {
    }

    /** The plainest handling: the view's own default one, which returns what it leaves unconsumed. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
