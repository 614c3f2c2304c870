package com.iab.omid.library.appodeal.utils;

import android.view.View;

/** View checks for the tree walk. */
public final class h {
    /** The view's elevation above its parent, used to order root views. */
    public static float d(View view) {
        return view.getZ();
    }

    /** Whether the view is attached, shown and not transparent. */
    public static boolean g(View view) {
        return view.isAttachedToWindow() && view.isShown() && view.getAlpha() > 0f;
    }
}
