/*
 * Forwards reported throwables to CrashManager and, on flush, uploads a one-element list holding a
 * freshly built launch event.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.report.ReportEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CrashReportUploader implements CrashErrorReporter {
    @Override
    public void reportError(Throwable throwable) {
        CrashManager.recordError(throwable);
    }

    @Override
    public void flush() {
        try {
            ArrayList events = new ArrayList(1);
            events.add(IoUtils.createLaunchEvent());
            IoUtils.uploadEvents((List<ReportEvent>) events, (CountDownLatch) null);
        } catch (Throwable throwable) {
            Logger4.logWarn(StringDecoder.decode(30876), throwable + "");
        }
    }
}
