package com.kwai.network.core;

/** The render engine's log service, handed to views through their ServiceHost. */
public interface Logger2 {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);

    void exception(String tag, String message, Throwable throwable);
}
