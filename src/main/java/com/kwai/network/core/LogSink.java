package com.kwai.network.core;

/** Receiver of the messages Logger4 sends out, one method a level. */
public interface LogSink {
    void debug(String tag, String message);

    void verbose(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);

    void exception(Throwable e);
}
