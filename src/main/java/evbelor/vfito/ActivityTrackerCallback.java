/*
 * Turns Facebook's codeless-feature check result into the codeless logging switch, passing the
 * flag straight to ActivityLifecycleTracker.setCodelessEnabled.
 */
package evbelor.vfito;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;

public final class ActivityTrackerCallback implements FeatureManager.Callback {
    public ActivityTrackerCallback() {}

    @Override
    public final void onCompleted(boolean z) {
        ActivityLifecycleTracker.setCodelessEnabled(z);
    }

    /**
     * Ignores its int argument and builds the same stateless callback as the no-argument
     * constructor.
     */
    public ActivityTrackerCallback(int i) {}
}
