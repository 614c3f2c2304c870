package com.kwai.network.core;

import android.util.Log;

/** The sink Logger4 falls back on: android's log. */
public class DefaultLogSink implements LogSink {
    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void exception(Throwable e) {
        Log.e(DefaultLogSink.class.getSimpleName(), Log.getStackTraceString(e));
    }
}
