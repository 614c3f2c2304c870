package com.kwai.network.core;

/** Logger2 on the SDK's own log (Logger4). */
public class Logger2Impl implements Logger2 {
    @Override
    public void debug(String tag, String message) {
        Logger4.logDebug(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Logger4.logInfo(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Logger4.logWarn(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Logger4.logErrorMessage(tag, message);
    }

    @Override
    public void exception(String tag, String message, Throwable throwable) {
        Logger4.logWarnWithStack(tag, message, throwable);
    }
}
