package com.bytedance.sdk.openadsdk.activity.single;

/** A screen's state as its template reads it (ActivityDelegate.getState). */
public class ActivityState {
    private final int value;

    public ActivityState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
