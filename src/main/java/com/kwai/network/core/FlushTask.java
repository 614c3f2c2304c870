/*
 * A Runnable that calls AdvertisingIdHelper.fetchAdvertisingId when run; the int constructor
 * ignores its argument.
 */
package com.kwai.network.core;

public final class FlushTask implements Runnable {
    public FlushTask() {
    }

    @Override
    public final void run() {
        AdvertisingIdHelper.fetchAdvertisingId();
    }

    public FlushTask(int i) {
    }
}
