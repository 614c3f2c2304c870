package com.bytedance.adsdk.ugeno;

/** A template component that actions can start, activate and set a value on. */
public interface Controllable {
    void activate();

    void start();

    void setValue(int value);
}
