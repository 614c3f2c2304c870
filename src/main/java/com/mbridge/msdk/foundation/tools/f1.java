package com.mbridge.msdk.foundation.tools;

import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public class f1 {
    /** Takes a view out of its parent, so it can be added elsewhere; null or parentless is left as is. */
    public static void a(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
