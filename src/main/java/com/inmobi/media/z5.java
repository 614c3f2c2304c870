package com.inmobi.media;

/** The stats flush that evbelor.vfito.StatsFlushRunnable runs. */
public final class z5 {
    private z5() {
    }

    /** Nothing in the tree records stats for it: the plainest flush has nothing to send. */
    public static void F() {
    }
}
