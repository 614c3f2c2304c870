/*
 * Uncaught-exception handler that saves only the first crash whose stack trace contains SDK
 * frames, then forwards every exception to the handler that was the default when this object was
 * created. The volatile handled flag makes later exceptions log only.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.model.message.JavaExceptionMessage;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    public Context context;
    public volatile boolean handled = false;
    /**
     * This is read once at construction, so it is whatever default handler existed at that moment.
     */
    public Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler2(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            if (this.handled) {
                Logger4.logInfo(StringDecoder.decode(2901), StringDecoder.decode(2932) + e.getMessage());
            } else {
                // The flag is set before saving, so an exception thrown while saving cannot cause
                // a second save attempt.
                this.handled = true;
                Logger4.logInfo(StringDecoder.decode(2901), StringDecoder.decode(2931) + thread + StringDecoder.decode(2933) + e.getMessage());
                if (IoUtils.hasSdkStackTrace(e)) {
                    ExceptionMessage message = new JavaExceptionMessage();
                    message.exceptionType = 1;
                    CrashReporter.getInstance().saveCrash(e, message, this.context);
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // This runs in finally, so the previous handler still receives the exception if
            // logging or saving throws.
            Thread.UncaughtExceptionHandler handler = this.previousHandler;
            if (handler != null) {
                handler.uncaughtException(thread, e);
            }
        }
    }
}
