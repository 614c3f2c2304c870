package com.bytedance.sdk.component.image;

/** Receives the loader's log messages. */
public interface ImageLogger {
    void log(int version, String message);
}
