/*
 * Runnable whose run calls z5.F once, on the thread running it, and does nothing else.
 */
package evbelor.vfito;

import com.inmobi.media.z5;

public final class StatsFlushRunnable implements Runnable {
    public StatsFlushRunnable() {}

    @Override // java.lang.Runnable
    public final void run() {
        z5.F();
    }

    public StatsFlushRunnable(int i) {}
}
