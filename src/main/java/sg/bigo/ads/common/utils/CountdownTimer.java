/*
 * Counts down to a deadline on an Android Handler, calling onTick with the milliseconds left at
 * each interval and onFinish once when the deadline passes. start computes finishTime from
 * remainingMillis and posts message 1 at once, so the first tick is immediate. The handler then
 * re-posts itself after each tick until the timer is paused or finished. pause removes pending
 * messages and stores the time left, so a later start resumes from there. The first interval after
 * a resume is shortened by the part already spent before the pause.
 */
package sg.bigo.ads.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    final long interval;
    long lastTickTime;
    long finishTime;
    long pauseTime;
    private long remainingMillis;
    boolean paused;
    public boolean finished;

    private final Handler handler;

    public abstract void onFinish();

    public abstract void onTick(long remainingMillis);

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.paused = false;
        this.finished = false;
        // Handler() binds to the Looper of the constructing thread, so the timer must be created
        // on a thread that has one, and every tick runs there.
        this.handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                synchronized (CountdownTimer.this) {
                    if (CountdownTimer.this.paused || CountdownTimer.this.finished) {
                        return;
                    }
                    long remainingMillis = CountdownTimer.this.finishTime - SystemClock.elapsedRealtime();
                    if (remainingMillis <= 0) {
                        CountdownTimer.this.finished = true;
                        CountdownTimer.this.onFinish();
                        return;
                    }
                    CountdownTimer countDownTimer = CountdownTimer.this;
                    long actualInterval = countDownTimer.lastTickTime;
                    // After a resume, the delay is what was left of the interval when pause hit.
                    // With interval 1000, the last tick at 10000 and the pause at 10300, the delay
                    // is 700. pauseTime is then cleared so later ticks use the full interval.
                    if (actualInterval <= 0 || countDownTimer.pauseTime <= 0) {
                        actualInterval = countDownTimer.interval;
                    } else {
                        actualInterval = countDownTimer.interval - (countDownTimer.pauseTime - countDownTimer.lastTickTime);
                        countDownTimer.pauseTime = 0;
                    }
                    // If the pause came more than one interval after the last tick, whole
                    // intervals are added back: 1000 - 2500 = -1500 becomes 500.
                    while (actualInterval < 0) {
                        actualInterval += CountdownTimer.this.interval;
                    }
                    CountdownTimer.this.onTick(remainingMillis);
                    CountdownTimer.this.lastTickTime = SystemClock.elapsedRealtime();
                    sendMessageDelayed(obtainMessage(1), actualInterval);
                }
            }
        };
        this.interval = countDownInterval;
        this.remainingMillis = millisInFuture;
    }

    /**
     * Stops ticks without touching remainingMillis, so a later start counts from the constructor
     * value or the value stored by the last pause.
     */
    public final synchronized void cancel() {
        this.paused = true;
        this.handler.removeMessages(1);
    }

    public final synchronized CountdownTimer start() {
        this.paused = false;
        if (this.remainingMillis <= 0) {
            if (!this.finished) {
                this.finished = true;
                onFinish();
            }
            return this;
        }
        this.finishTime = SystemClock.elapsedRealtime() + this.remainingMillis;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this;
    }

    public final void pause() {
        if (this.finished || this.paused) {
            return;
        }
        cancel();
        this.pauseTime = SystemClock.elapsedRealtime();
        this.remainingMillis = this.finishTime - this.pauseTime;
    }

    public final boolean isPaused() {
        return !this.finished && this.paused;
    }
}
