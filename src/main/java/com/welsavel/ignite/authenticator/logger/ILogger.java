package com.welsavel.ignite.authenticator.logger;

/** A log sink. */
public interface ILogger {
    void i(String message, Object[] params);
}
