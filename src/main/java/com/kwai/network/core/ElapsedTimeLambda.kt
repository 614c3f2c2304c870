package com.kwai.network.core

import android.os.SystemClock

import kotlin.jvm.internal.Lambda

// Shown time so far, including the running stretch since the last resume.
class ElapsedTimeLambda(val owner: RewardAdController) : Lambda<Long>(0), () -> Long {
    public override fun invoke(): Long {
        val adController = owner
        if (adController.resumeTime > 0) {
            // Folds the running stretch into the total and restarts resumeTime, so repeated calls
            // never count the same span twice. While paused, resumeTime is 0 and the stored total
            // is returned.
            adController.elapsedMillis = adController.elapsedMillis + SystemClock.elapsedRealtime() - adController.resumeTime
            adController.resumeTime = SystemClock.elapsedRealtime()
        }
        return adController.elapsedMillis
    }
}
