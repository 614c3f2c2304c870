package com.kwai.network.core;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

import java.util.concurrent.CountDownLatch;

/** Uploads one recorded crash; the latch, when given, is counted down once the upload is answered. */
public interface CrashCallbackHolder {
    void report(ExceptionMessage message, CountDownLatch latch);
}
