/*
 * Abstract per-ad visibility timer tied to a view through a weak reference and a view tag holding
 * the tracker key. Subclasses decide visibility, polling delay and how other actions change state.
 * The scheduler polls checkStatus and tick until the view has stayed visible for the interval
 * given at construction, after which report sends the event once.
 */
package com.bytedance.sdk.openadsdk.viewability.tracker;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ViewTracker {

    private final Integer key;
    private final int intervalMs;
    protected final AtomicBoolean scheduled;
    protected WeakReference<View> viewRef;

    private final AtomicLong startTime;
    protected AdModel ad;

    private final AtomicBoolean reported;
    private volatile boolean stopped;

    private final ViewTrackerManager.ActionState reportState;

    public ViewTracker(Integer key, View bindView, AdModel ad, int intervalMs, ViewTrackerManager.ActionState reportState) {
        this.key = key;
        this.intervalMs = intervalMs;
        this.ad = ad;
        this.reportState = reportState;
        this.stopped = false;
        bindView(bindView);
        this.scheduled = new AtomicBoolean(false);

        startTime = new AtomicLong(-1);
        reported = new AtomicBoolean(false);

    }

    public static ViewTracker create(boolean timer, Integer key, View bindView, AdModel ad, ViewTrackerManager.ActionState action) {
        if (timer) {
            return new TimedViewTracker(key, bindView, ad, action);
        } else {
            return new ImmediateViewTracker(key, bindView, ad, action);
        }
    }

    public void report() {
        // compareAndSet makes the report fire at most once even if tick and an explicit action
        // race.
        if (reported.compareAndSet(false, true)) {
            ViewReporter.report(ad, snapshot(), reportState);
        }
    }

    public ViewSnapshot snapshot() {
        // Values of -1 mark a tracker with no reference; values of 0 mark a view that has already
        // been collected or was never bound.
        if (viewRef == null) {
            return new ViewSnapshot(-1, -1, -1);
        }
        View view = viewRef.get();
        if (view == null) {
            return new ViewSnapshot(0, 0, 0);
        }
        return new ViewSnapshot(view.getWidth(), view.getHeight(), view.getAlpha());
    }

    public void reset() {
        this.scheduled.set(false);
        resetTimer();
    }

    public void resetTimer() {
        startTime.set(-1);
    }

    public boolean isScheduled() {
        return scheduled.get();
    }

    /**
     * Returns 1 when reported or the bound view is visible, 2 when the view is not visible,
     * 3 when the view is gone, rebound to another tracker, or tracking was stopped.
     */
    public int checkStatus() {
        if (isReported()) {
            return 1;
        }
        View view = null;
        if (viewRef != null) {
            view = viewRef.get();
        }
        if (view == null || stopped) {
            return 3;
        }

        // A different key on the view means the view was rebound to another ad's tracker, so this
        // one stops and leaves the map.
        if (!getKey().equals(view.getTag(33554433))) {
            stop();
            ViewTrackerManager.remove(getKey());
            return 3;
        }

        if (getKey().equals(view.getTag(33554433)) && isVisible()) {
            return 1;
        }

        return 2;
    }

    public void stop() {
        this.stopped = true;
        TrackerScheduler.cancel(this);
    }

    public abstract boolean isVisible();

    public boolean isReported() {
        return reported.get();
    }

    public Integer getKey() {
        return key;
    }

    /**
     * The flag keeps a tracker from being posted twice, and reset clears it so a later action 4
     * can schedule again.
     */
    public void schedule() {
        if (scheduled.compareAndSet(false, true)) {
            TrackerScheduler.schedule(this);
        }
    }

    /**
     * checkStatus compares against this tag later, so binding a view here takes it over from any
     * tracker that bound it earlier.
     */
    public void bindView(View view) {
        if (view != null) {
            view.setTag(33554433, getKey());
        }
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Action 8 also clears the scheduled flag, so polling ends at the next check because the
     * handler only reposts scheduled trackers.
     */
    public void handleAction(int action) {
        if (action == 4) {
            this.schedule();
        } else if (action == 8) {
            this.reset();
        } else if (action == 9) {
            this.report();
        } else {
            this.onStateChanged(action);
        }
    }

    public abstract void onStateChanged(int state);

    public abstract int getDelay();

    /**
     * The first visible tick only records the start time; later ticks report once the elapsed time
     * reaches intervalMs. With intervalMs 1000 and a start of 5000 ms, a tick at 5600 waits and
     * one at 6100 reports.
     */
    public void tick() {
        if (isReported()) {
            return;
        }

        if (!scheduled.get()) {
            this.resetTimer();
            return;
        }
        if (startTime.compareAndSet(-1L, System.currentTimeMillis())) {
            return;
        }
        if (System.currentTimeMillis() - startTime.get() >= intervalMs) {
            report();
        }
    }
}
