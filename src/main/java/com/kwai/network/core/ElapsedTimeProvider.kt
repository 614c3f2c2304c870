/*
 * Returns the total shown time of a FullScreenAdCallback. It folds the running interval into the
 * accumulator and restarts that interval, so the same time is never counted twice.
 */
package com.kwai.network.core

import android.os.SystemClock

class ElapsedTimeProvider(private val owner: FullScreenAdCallback) : () -> Long {

    override fun invoke(): Long {
        if (owner.showStartTime > 0) {
            owner.accumulatedTime += (SystemClock.elapsedRealtime() - owner.showStartTime)
            owner.showStartTime = SystemClock.elapsedRealtime()
        }
        return owner.accumulatedTime
    }
}
