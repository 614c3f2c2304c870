/*
 * Makes a read wait until the underlying DataSource2 has enough data, then passes the read to it.
 * A read at pos goes ahead once the source is ready, holds at least 8192 bytes past pos, or the
 * stopped flag is set. It polls once a second and gives up with CryptoState after 15 polls.
 */
package sg.bigo.ads.net;

import com.StringTable;

import evbelor.vfito.StringConcat2;

import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.cache.CacheItem;

public class DataBuffer {
    public CacheItem metadata;
    DataSource2 source;
    private final Object lock = new Object();
    final Object waitLock = new Object();
    /**
     * Volatile, so a stop set from another thread ends the wait loop at its next check.
     */
    volatile boolean stopped;

    public final int read(byte[] buffer, long pos) throws CryptoState {
        // Negative positions are logged and yield 0 bytes without touching the source.
        if (pos < 0L) {
            Logger2.log(0, StringTable.get(14313), StringTable.get(52622));
            return 0;
        } else {
            int retry = 0;
            // Wait until the source is ready, holds a full chunk past pos, or reading is stopped
            while (!this.source.isReady() && this.source.size() < pos + 8192L && !this.stopped) {
                ++retry;
                synchronized (this.lock) {
                    try {
                        Thread.currentThread().getName();
                        String url = this.metadata.url;
                        // Each pass waits up to one second. For pos 0 the loop keeps going until
                        // size reaches 8192, unless the source becomes ready or reading is
                        // stopped.
                        this.lock.wait(1000L);
                    } catch (InterruptedException e) {
                        Logger2.log(0, StringTable.get(14313), new StringBuilder(StringTable.get(14315)).append(e.toString()).toString());
                        // Restores the interrupt flag, which wait cleared, before turning the
                        // interruption into CryptoState.
                        Thread.currentThread().interrupt();
                        throw new CryptoState(e.toString());
                    }
                }

                // Checked right after the wait, so the fifteenth pass throws without re-testing
                // the loop condition, about 15 seconds in all.
                if (retry >= 15) {
                    Logger2.log(0, StringTable.get(14313), StringTable.get(52623));
                    throw new CryptoState(StringConcat2.concat(StringTable.get(14316), retry, StringTable.get(14317)));
                }
            }

            // Also reached when the loop ended only because stopped was set, so the source may
            // return fewer bytes than a full chunk.
            return this.source.read(buffer, pos);
        }
    }
}
