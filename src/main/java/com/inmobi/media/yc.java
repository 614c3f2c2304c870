package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

/** The touch answer of an ad view (evbelor.vfito.TouchDelegateListener hands each touch here). */
public final class yc {
    private yc() {
    }

    /** The plainest answer: the touch is not consumed, so the view handles it itself. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
