package com.kwai.network.core;

/** One item of a page (a timed, sensor or check task), kept by ItemStore under its id. */
public interface ItemState {
    boolean start();

    void stop();

    boolean isActive();
}
