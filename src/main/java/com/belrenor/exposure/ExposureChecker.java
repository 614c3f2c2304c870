package com.belrenor.exposure;

import android.view.View;

import com.belrenor.visibility.ViewVisibilityChecker;

/** Whether a view shows at least the given share of its area, measured with the given checker. */
public final class ExposureChecker {
    private ExposureChecker() {
    }

    public static boolean isVisible(View view, ViewVisibilityChecker checker, int minVisiblePercent) {
        return checker.isViewVisible(view, view, minVisiblePercent, null);
    }
}
