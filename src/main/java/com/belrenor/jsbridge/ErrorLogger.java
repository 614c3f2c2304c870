package com.belrenor.jsbridge;

import android.util.Log;

// A bridge call that threw: logged, and answered to the page as a failure.
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(Throwable e, Object context) {
        Log.w("NativeViewBridge", e);
        NativeViewBridge.sendFailure(context, String.valueOf(e.getMessage()));
    }
}
