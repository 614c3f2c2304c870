package com.bytedance.adsdk.ugeno.task;

/** Something a node runs (an animation, a countdown) that tells its callback when it ends. */
public interface Task {
    void run();

    void setCallback(TaskCallback callback);
}
