package com.belrenor.endcard2;

/**
 * The end card's countdown thread: once a second it adds the second to the elapsed time and hands
 * it to the main thread, until the duration is reached or the countdown is stopped (counting).
 */
public final class CountDownRunnable implements Runnable {
    public static final long TICK_MILLIS = 1000L;
    public final BaseEndCardController controller;

    public CountDownRunnable(BaseEndCardController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        while (controller.counting && controller.elapsedMs < controller.durationMs) {
            try {
                Thread.sleep(TICK_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
            controller.elapsedMs = Math.min(controller.durationMs, controller.elapsedMs + TICK_MILLIS);
            controller.handler.obtainMessage(0, controller.elapsedMs).sendToTarget();
        }
        controller.counting = false;
    }
}
