/*
 * Measures how long an ad stays active and reports a single event carrying the ad's configured
 * duration and the measured time. start schedules tickTask on the BackgroundHandler thread to run
 * after the configured duration. dispatchEvent posts events to that same thread, where 8 pauses, 4
 * resumes if enabled, and 5 reports at once. Time builds up in elapsedTotal across pauses, and the
 * started flag lets reportDuration fire at most once.
 */
package com.bytedance.sdk.openadsdk.timing;

import android.os.Handler;
import android.os.SystemClock;

import com.SigL360;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationTimer {
    private final AdModel adModel;
    /**
     * Set by the first reportDuration call, whether it comes from tickTask or event 5. Every later
     * call then does nothing.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Only event 4 checks this flag, so disabling blocks resume but not pause or an immediate
     * report.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private final AtomicInteger state = new AtomicInteger(0); // 0 = idle, 1 = running, 2 = paused, 3 = stopped
    /**
     * The elapsedRealtime value when the current running span began. It is 0 while paused or
     * before start.
     */
    private long startTime = 0L;
    private long elapsedTotal = 0L;
    private int delayMillis = TimingDefaults.DEFAULT_DELAY_MILLIS;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            reportDuration();
        }
    };

    public DurationTimer(AdModel adModel) {
        this.adModel = adModel;
    }

    private void reportDuration() {
        if (started.compareAndSet(false, true)) {
            stop();
            // Adds the span still open, if the timer is running. For example, 6000 ms already
            // counted plus 4000 ms since resume gives 10000.
            if (startTime != 0L) {
                elapsedTotal = elapsedTotal + SystemClock.elapsedRealtime() - startTime;
            }
            final long totalElapsed = elapsedTotal;
            ThreadUtils.submit(new NamedRunnable(SigL360.d(14185)) {
                @Override
                public void run() {
                    String eventTag = AdUtils.getEventTag(adModel);
                    JSONObject props = new JSONObject();
                    try {
                        // Sends the configured duration in milliseconds (seconds × 1000) and the
                        // measured total. The event is built and reported on a ThreadUtils worker,
                        // not on the handler thread.
                        props.put(SigL360.d(14182), adModel.getDurationSeconds() * 1000);
                        props.put(SigL360.d(14183), totalElapsed);
                    } catch (JSONException e) {
                        LogUtils2.print(SigL360.d(14184), e.getMessage());
                    }
                    EventReporter.reportEvent(adModel, eventTag, adModel.getReportExtra(), props);
                }
            });
        }
    }

    private void pause() {
        // Pauses only a running timer that has an open span. Any other state is left unchanged.
        if (state.get() != 1 || startTime == 0L) {
            return;
        }
        Handler h = BackgroundHandler.getHandler();
        if (h != null) {
            h.removeCallbacks(tickTask);
        }
        elapsedTotal = elapsedTotal + SystemClock.elapsedRealtime() - startTime;
        startTime = 0L;
        state.set(2);
    }

    private void resume() {
        if (state.get() != 2) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        Handler h = BackgroundHandler.getHandler();
        if (h != null) {
            // Schedules only the time remaining. With a 15 s duration and 6000 ms already counted,
            // the tick fires after 9000 ms.
            h.postDelayed(tickTask, delayMillis - elapsedTotal);
        }
        state.set(1);
    }

    public void stop() {
        // State 3 is final: start, pause, resume and dispatchEvent all return early from here on.
        state.set(3);
        Handler h = BackgroundHandler.getHandler();
        if (h != null) {
            h.removeCallbacks(tickTask);
        }
    }

    public boolean isStopped() {
        return state.get() == 3;
    }

    public void start() {
        // Runs only from idle, so a second start, or a start after stop, is ignored.
        if (state.get() != 0) {
            return;
        }
        delayMillis = adModel.getDurationSeconds() * 1000;
        state.set(1);
        startTime = SystemClock.elapsedRealtime();
        Handler h = BackgroundHandler.getHandler();
        if (h != null) {
            h.postDelayed(tickTask, delayMillis);
        }
    }

    public void dispatchEvent(final int event) {
        if (state.get() == 3) {
            return;
        }
        Handler handler = BackgroundHandler.getHandler();
        if (handler == null) {
            return;
        }
        // Handling each event on the handler thread orders it with tickTask, which runs on the
        // same Handler. Event values other than 4, 5 and 8 are ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event == 4 && enabled.get()) {
                    resume();
                } else if (event == 8) {
                    pause();
                } else if (event == 5) {
                    reportDuration();
                }
            }
        });
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }
}
