package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for ironSource's thread manager (the mediation core is not in the tree or served): only
 * the step that a waiter posts to a thread, which releases the waiter once the thread reaches it.
 */
public final class IronSourceThreadManager {
    private IronSourceThreadManager() {}

    public static void releaseLatch(CountDownLatch latch) {
        latch.countDown();
    }
}
