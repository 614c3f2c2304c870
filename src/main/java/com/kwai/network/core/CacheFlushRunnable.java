/*
 * Clears AsyncLoadTask's cache when run; both constructors do nothing and the int argument is
 * ignored.
 */
package com.kwai.network.core;

public final class CacheFlushRunnable implements Runnable {
    public CacheFlushRunnable() {
    }

    @Override
    public final void run() {
        AsyncLoadTask.clearCache();
    }

    public CacheFlushRunnable(int i) {
    }
}
