/*
 * Repeats a listener callback on the main thread through a Handler that posts message 1 to itself.
 * start resets the count and posts the first message at once when interval is positive. Each
 * handled message calls onTick, then schedules the next one interval milliseconds later, less the
 * time onTick took. start, stop and the handler all lock the timer instance, and stop removes any
 * pending message.
 */
package com.kwai.network.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.StringTable;

public class RepeatingTimer {
    public boolean stopped = false;

    public long startTime;
    public long interval;
    public long tickCount;
    public int maxTicks;
    public TickListener listener;

    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            synchronized (RepeatingTimer.this) {
                if (!stopped) {
                    long realTime = SystemClock.elapsedRealtime();
                    long callStart = SystemClock.elapsedRealtime();

                    listener.onTick(tickCount, interval, realTime - startTime);

                    // time spent in the listener
                    long cost = SystemClock.elapsedRealtime() - callStart;

                    // When onTick overruns, whole intervals are added until the delay is
                    // non-negative. For example, interval 100 and cost 250 give -150, then -50,
                    // then 50. start posts only for a positive interval, which keeps this loop
                    // finite.
                    long delay = 0L;
                    if (realTime < interval) {
                        ++tickCount;
                        long remaining = interval - cost;
                        if (remaining >= 0)
                            delay = remaining;
                    } else {
                        ++tickCount;
                        delay = interval - cost;

                        while (delay < 0)
                            delay += interval;
                    }

                    // The count is checked after it is incremented, so maxTicks 3 delivers ticks 0
                    // to 3, four calls, before stopping. A maxTicks of 0 means no limit.
                    if (maxTicks != 0 && tickCount > maxTicks)
                        stop();
                    else
                        sendMessageDelayed(obtainMessage(1), delay);
                } else {
                    Logger4.logInfo(StringTable.get(2686), StringTable.get(70324));
                }
            }
        }

    };

    public final synchronized RepeatingTimer start(long interval, int maxTicks, TickListener listener) {
        tickCount = 0L;
        this.interval = interval;
        this.maxTicks = maxTicks;
        stopped = false;
        this.listener = listener;

        startTime = SystemClock.elapsedRealtime();
        if (this.interval > 0) {
            handler.sendMessage(handler.obtainMessage(1));
        }

        return this;
    }

    public final synchronized RepeatingTimer start(long interval, TickListener listener) {
        return start(interval, 0, listener);
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeMessages(1);
    }

    public interface TickListener {
        void onTick(long tick, long interval, long realTimeElapsed);
    }

}
