/*
 * Crash callback that forwards every crash type and message to CrashMonitor.dispatch; it holds no
 * state and the int constructor argument is ignored.
 */
package com.kwai.network.core;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

/**
 * 具体的崩溃监听者
 */

public final class ExceptionHandler implements CrashCallback {

    public ExceptionHandler() {}

    @Override
    public final void onCrash(int type, ExceptionMessage exceptionMessage) {
        CrashMonitor.dispatch(type,exceptionMessage);
    }

    public ExceptionHandler(int ignored) {}
}
