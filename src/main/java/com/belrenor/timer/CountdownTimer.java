/*
 * Base for countdowns whose ticks and finish go to the subclass's onTick and onFinish, with a
 * CountdownThread doing the timing. start and cancel share the idle flag and the thread field, and
 * start cancels a running countdown before launching a new one.
 */
package com.belrenor.timer;

import android.util.Log;

import com.StringDecoder;

public abstract class CountdownTimer {
    public final long millisInFuture;
    public long interval;
    public boolean idle;
    public CountdownThread timerThread;
    public long millisRemaining;
    public CountdownTimer(final long millisInFuture) {
        // The tick interval is 500 until start supplies one.
        this.interval = 500L;
        this.idle = true;
        this.millisInFuture = millisInFuture;
        this.millisRemaining = millisInFuture;
    }
    public abstract void onTick(final long millisUntilFinished);
    public abstract void onFinish();
    public final void start(final long millisRemaining, final long interval) {
        synchronized(this) {
            this.millisRemaining = millisRemaining;
            this.interval = interval;
            // Both the configured duration and the interval must be positive; otherwise only a log
            // line results.
            if(this.millisInFuture > 0L && this.interval > 0L) {
                if(!this.idle) {
                    this.cancel();
                }
                if(this.idle) {
                    try {
                        (this.timerThread = new CountdownThread(this, this.millisRemaining, this.interval)).start();
                    } catch (Throwable e) {
                    }
                    this.idle = false;
                }
                else {
                    Log.d(StringDecoder.decode(50817), StringDecoder.decode(50818));
                }
            }
            else {
                Log.d(StringDecoder.decode(50817), StringDecoder.decode(50819));
            }
        }
    }
    public final void cancel() {
        try {
            this.timerThread.cancel();
        } catch (Throwable ignored) {
        }
        this.idle = true;
        // cancel restores the full duration. A null timerThread, as before any start, is absorbed
        // by the catch.
        this.millisRemaining = this.millisInFuture;
    }
}
