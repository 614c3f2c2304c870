package com.bytedance.adsdk.ugeno.state;

/** Told when a node's state (an animation, a play) starts and ends. */
public interface StateListener {
    void onStateStart();

    void onStateEnd();
}
