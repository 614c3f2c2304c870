/*
 * Wraps an Android CountDownTimer so a countdown can be paused and resumed. Each tick stores the
 * time left, stop cancels while keeping it, and restart starts a new timer from it. finished marks
 * whether a timer is running, and reset cancels and rewinds the time left to totalMillis.
 * Subclasses receive each tick and the end through the two abstract callbacks.
 */
package com.brilano.sdk.core.common.util;

import android.os.CountDownTimer;
import android.util.Log;

import com.SigL360;

public abstract class ResettableCountDownTimer {
    private static final String TAG = "CountDownTimerExt";
    private CountDownTimer timer;
    private long interval;
    private boolean finished;
    private long totalMillis;
    private long remainingMillis;

    public abstract void onCountdownEnd();

    public abstract void onCountdownStep();

    /**
     * Starts in the finished state, so the first start call creates a timer instead of stopping
     * one.
     */
    private ResettableCountDownTimer(long totalMillis, long interval) {
        this.interval = interval;
        this.finished = true;
        this.totalMillis = totalMillis;
        this.remainingMillis = totalMillis;
    }

    /**
     * Nothing starts when totalMillis or the interval is not positive; in that case only millis
     * and the interval are stored. A running timer is cancelled first, so each start replaces it
     * with a new one.
     */
    private void startTimer(final long millis, final long intervalMillis) {
        synchronized (this) {
            this.remainingMillis = millis;
            this.interval = intervalMillis;
            if (this.totalMillis <= 0 || intervalMillis <= 0) {
                Log.d(SigL360.d(50817), SigL360.d(50819));
                return;
            }
            // Cancelling a running countdown keeps remainingMillis, so the new countdown runs
            // for millis.
            if (!this.finished) {
                stop();
            }
            if (this.finished) {
                this.timer = new CountDownTimer(this.remainingMillis, this.interval) {
                    @Override
                    public final void onTick(long millisUntilFinished) {
                        setRemainingMillis(millisUntilFinished);
                        onCountdownStep();
                    }

                    @Override
                    public final void onFinish() {
                        // Rewinds to totalMillis and marks the timer finished before the callback,
                        // so onCountdownEnd can start a new countdown.
                        reset();
                        onCountdownEnd();
                    }
                };
                try {
                    this.timer.start();
                } catch (Throwable e) {
                }
                this.finished = false;
                return;
            }
            Log.d(SigL360.d(50817), SigL360.d(50818));
        }
    }

    /**
     * Can be called before any timer exists. The resulting failure from cancelling a null timer is
     * swallowed, and the state is still rewound.
     */
    public final void reset() {
        try {
            this.timer.cancel();
        } catch (Throwable e) {
        }
        this.finished = true;
        this.remainingMillis = this.totalMillis;
    }

    public final void setRemainingMillis(long millis) {
        this.remainingMillis = millis;
    }

    /**
     * Example: restartWith(10000, 4000, 1000) runs for 4 s with a tick each second, and a later
     * reset rewinds to 10000.
     */
    private void restartWith(long totalMillis2, long remainingMillis2, long interval2) {
        this.totalMillis = totalMillis2;
        this.remainingMillis = remainingMillis2;
        this.interval = interval2;
        startTimer(remainingMillis2, interval2);
    }

    private void restart() {
        startTimer(this.remainingMillis, this.interval);
    }

    private void restartIfFinished() {
        if (this.finished) {
            startTimer(this.remainingMillis, this.interval);
        }
    }

    /**
     * Pauses the countdown. Unlike reset, remainingMillis keeps the last ticked value, so restart
     * resumes from it.
     */
    private void stop() {
        if (!this.finished) {
            try {
                this.timer.cancel();
            } catch (Throwable e) {
            }
            this.finished = true;
        }
    }

    private boolean isRunning() {
        return !this.finished;
    }

    private boolean isFinished() {
        return this.finished;
    }

    private void setFinished(boolean finished) {
        this.finished = finished;
    }

    private long getTotalMillis() {
        return this.totalMillis;
    }

    private void setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
    }

    private long getRemainingMillis() {
        return this.remainingMillis;
    }
}
