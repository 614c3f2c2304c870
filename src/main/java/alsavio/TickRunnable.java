/*
 * Each run adds 200 to the owner's elapsedMillis, logs the new total and then calls the callback
 * if one was given; after five runs the total has grown by 1000.
 */
package alsavio;

import com.StringDecoder;
import com.yk.ads.util.AdLog;

public final class TickRunnable implements Runnable {
    public final AdConfigStore owner;
    public final TickCallback callback;

    public TickRunnable(AdConfigStore owner, TickCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.elapsedMillis += 200;
        AdLog.d(this.owner.tag, StringDecoder.d(51823) + this.owner.elapsedMillis);
        if (this.callback != null) {
            this.callback.onTick();
        }
    }
}
