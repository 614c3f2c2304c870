package evbelor.vfito;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class LifecycleTrackerRunnable implements Runnable {
    public LifecycleTrackerRunnable() {}

    /**
     * Each run calls ActivityLifecycleTracker.endSession once, on the thread running it.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ActivityLifecycleTracker.endSession();
    }

    public LifecycleTrackerRunnable(int i) {}
}
