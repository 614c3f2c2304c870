package com.kwai.network.core;

import android.view.MotionEvent;

/** Lets a view swallow confirmed single taps (TouchGestureListener): true keeps the tap from its handler. */
public interface GestureFilter {
    boolean intercept(MotionEvent event);
}
