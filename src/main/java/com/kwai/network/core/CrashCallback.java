package com.kwai.network.core;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

/** Hears each crash that the monitor records, with its type. */
public interface CrashCallback {
    void onCrash(int type, ExceptionMessage message);
}
