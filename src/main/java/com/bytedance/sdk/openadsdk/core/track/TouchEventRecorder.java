package com.bytedance.sdk.openadsdk.core.track;

import android.view.MotionEvent;

/** Keeps the last touch that went down on an ad (a copy, as the event itself is recycled). */
public class TouchEventRecorder {
    private static MotionEvent lastDown;

    public static synchronized void record(MotionEvent event) {
        if (event == null) {
            return;
        }
        if (lastDown != null) {
            lastDown.recycle();
        }
        lastDown = MotionEvent.obtain(event);
    }

    public static synchronized MotionEvent getLastDown() {
        return lastDown;
    }
}
