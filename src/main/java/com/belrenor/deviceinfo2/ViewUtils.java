package com.belrenor.deviceinfo2;

import android.view.View;

import com.belrenor.visibility.ViewVisibilityChecker;

/** View checks of the ad views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * True when the view draws no pixel on screen: missing, detached, not shown, or covered by its
     * window; requireFocus 1 also asks for window focus (ViewVisibilityChecker's rule).
     */
    public static boolean isObscured(View view, int requireFocus) {
        return !new ViewVisibilityChecker(requireFocus).isViewVisible(view, view, 0, null);
    }
}
