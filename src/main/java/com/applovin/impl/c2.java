package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/** The touch answer of an ad view (evbelor.vfito.ClickTouchListener hands each touch here). */
public final class c2 {
    private c2() {
    }

    /** The plainest answer: the touch is not consumed, so the view handles it (and its click) itself. */
    public static boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
