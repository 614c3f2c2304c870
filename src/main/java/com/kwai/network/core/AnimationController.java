package com.kwai.network.core;

/** One of an element group's animation runners: start plays its animations, cancelAnimators stops them. */
public interface AnimationController {
    void start();

    void cancelAnimators();
}
