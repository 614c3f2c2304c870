/*
 * Load timeout for a PreloadHolder: if loading has not finished, it marks timedOut and fails the
 * load; once finished, it does nothing.
 */
package adapter.reward;

import com.StringDecoder;

public final class TimeoutRunnable implements Runnable {

    public TimeoutRunnable(PreloadHolder prel) {
        this.owner = prel;
    }

    public final PreloadHolder owner;

    @Override
    public void run() {
        if (!owner.finished) {
            owner.timedOut = true;
            owner.failLoad(StringDecoder.decode(34511));
        }
    }
}
