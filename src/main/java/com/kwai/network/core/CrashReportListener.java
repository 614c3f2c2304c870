/*
 * Forwards each crash callback's reason and exception message straight to
 * CrashManager.dispatchCrash; the int constructor ignores its argument.
 */
package com.kwai.network.core;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

public final class CrashReportListener implements CrashCallback {
    public CrashReportListener() {
    }

    @Override
    public final void onCrash(int crashReason, ExceptionMessage exceptionMessage) {
        CrashManager.dispatchCrash(crashReason, exceptionMessage);
    }

    public CrashReportListener(int i) {
    }
}
