/*
 * Periodic check that starts a LogCache retry when the last recorded flush is older than
 * maxAgeMillis or the pending line count has reached flushThreshold. The retry runs only when no
 * flush is in progress and at least one line is waiting.
 */
package com.belrenor.cache;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * FrequencyCheckTask - 频率检查任务
 *
 */
public final class FrequencyCheckTask implements Runnable {
    public final LogCache owner;

    public FrequencyCheckTask(LogCache owner) { this.owner = owner; }

    @Override
    public final void run() {
        // Any exception is swallowed, so a failed check simply waits for the next run.
        try {
            Context ctx = owner.context;
            if (ctx == null) return;
            long i = PrefsStore.getLong(ctx,
                    StringDecoder.decode(16943),
                    StringDecoder.decode(92655));
            long current = System.currentTimeMillis();
            long diff = current - i;
            // Example: with maxAgeMillis 3,600,000 and a last flush 4,000,000 ms ago, diff exceeds
            // the limit, and a retry follows if lines are pending.
            if (diff > owner.maxAgeMillis
                    || (owner.lineCount != null && owner.lineCount.get() >= owner.flushThreshold)) {
                if (!owner.flushing) {
                    AtomicInteger count = owner.lineCount;
                    if (count != null && count.get() > 0) {
                        owner.retryPending();
                    }
                }
            }
        } catch (Throwable ignored) {}
    }
}
