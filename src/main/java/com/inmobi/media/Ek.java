package com.inmobi.media;

/** The dispatch that evbelor.vfito.EkDispatchRunnable runs. */
public final class Ek {
    private Ek() {
    }

    /** Nothing in the tree queues work for it: the plainest dispatch has nothing to hand on. */
    public static void d() {
    }
}
