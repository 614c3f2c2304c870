package io.appmetrica.analytics.coreapi.internal.executors;

/** A worker thread that is told to stop rather than interrupted, and says whether it still runs. */
public class InterruptionSafeThread extends Thread {
    private volatile boolean running = true;

    public InterruptionSafeThread(Runnable target, String name) {
        super(target, name);
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRunning() {
        running = false;
    }
}
