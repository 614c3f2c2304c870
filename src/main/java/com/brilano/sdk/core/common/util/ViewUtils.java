package com.brilano.sdk.core.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers of the SDK's own ad screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of its parent, so it can be added elsewhere or set as a content view. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
