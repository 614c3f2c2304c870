package com.kwai.network.core;

/** The action LaunchCounter runs once the launch count is reached. */
public interface Action2 {
    void run();
}
