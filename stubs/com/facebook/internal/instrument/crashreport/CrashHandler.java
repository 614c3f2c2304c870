package com.facebook.internal.instrument.crashreport;

import com.facebook.internal.instrument.InstrumentData;

/**
 * Stand-in for the Facebook SDK's crash handler (not served; reports are not sent): only the order
 * in which stored crash reports are sent, oldest first.
 */
public final class CrashHandler {
    private CrashHandler() {}

    public static final class Companion {
        private Companion() {}

        public static int compareReports(InstrumentData first, InstrumentData second) {
            return first.compareTo(second);
        }
    }
}
