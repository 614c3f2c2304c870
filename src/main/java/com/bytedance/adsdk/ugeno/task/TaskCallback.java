package com.bytedance.adsdk.ugeno.task;

/** Told when a task completes or is cancelled. */
public interface TaskCallback {
    void onComplete();

    void onCancel();
}
