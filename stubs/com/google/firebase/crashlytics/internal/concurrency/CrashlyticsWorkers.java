package com.google.firebase.crashlytics.internal.concurrency;

/**
 * Stand-in for Crashlytics' worker threads (not served): only the messages of its thread checks,
 * naming the thread that a call came on.
 */
public final class CrashlyticsWorkers {
    private CrashlyticsWorkers() {}

    public static final class Companion {
        private Companion() {}

        public static String backgroundThreadMessage() {
            return "Must be called on a background thread, was called on "
                    + Thread.currentThread().getName() + ".";
        }

        public static String blockingThreadMessage() {
            return "Must be called on a blocking thread, was called on "
                    + Thread.currentThread().getName() + ".";
        }
    }
}
