package evbelor.vfito;

import com.ironsource.environment.thread.IronSourceThreadManager;

import java.util.concurrent.CountDownLatch;

public final class LatchWaiterRunnable implements Runnable {

    public final CountDownLatch latch;

    /**
     * The latch is kept as given and passed unchanged to releaseLatch on every run.
     */
    public LatchWaiterRunnable(CountDownLatch latch) {

        this.latch = latch;
    }

    @Override
    public final void run() {
        IronSourceThreadManager.releaseLatch(latch);
    }
}
