/*
 * Keeps one ViewTracker per ad in a concurrent map keyed by a hash of ad id plus request id. track
 * creates or reuses the tracker for a view and schedules it, dispatchAction forwards action codes
 * to it, and untrack stops it and drops the entry. The scheduler thread also removes entries when
 * trackers finish.
 */
package com.bytedance.sdk.openadsdk.viewability.tracker;

import android.view.View;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewTrackerManager {
    private static final Map<Integer, ViewTracker> trackers = new ConcurrentHashMap<>();

    public static Integer keyOf(AdModel ad) {
        // Concatenating the two strings means the same pair always maps to the same tracker.
        return (ad.getAdId() + ad.getRequestId()).hashCode();
    }

    public static void remove(Integer key) {
        trackers.remove(key);
    }

    private static boolean isTrackable(AdModel ad) {
        if (ad == null) {
            return false;
        }
        String adType = AdUtils.getAdType(ad);
        // Only the three listed ad types that are not excluded, have slot types other than 5 and
        // 33, are eligible and have a resource get the timed tracker; all others get the immediate
        // one.
        return (SigL360.d(8413).equals(adType)
                || SigL360.d(8705).equals(adType)
                || SigL360.d(8706).equals(adType))
                && !AdModelUtils.isExcluded(ad)
                && ad.getSlotType() != 5
                && ad.getSlotType() != 33
                && AdModel.isEligible(ad)
                && ad.getResource() != null;
    }

    private static ViewTracker obtainTracker(View bindView, AdModel ad, boolean timer, ActionState action) {
        if (bindView == null || ad == null || ad.getRequestId() == null) {
            return null;
        }
        Integer key = keyOf(ad);
        // An entry can be removed on the scheduler thread at any time, so a single lookup decides
        // between reuse and creation.
        ViewTracker tracker = trackers.get(key);
        // A reused tracker keeps its original timer choice and action state; only the view binding
        // changes.
        if (tracker != null) {
            tracker.bindView(bindView);
            return tracker;
        }
        tracker = ViewTracker.create(timer, key, bindView, ad, action);
        trackers.put(key, tracker);
        return tracker;
    }

    public static ViewTracker get(Integer trackerKey) {
        return trackers.get(trackerKey);
    }

    public static void track(View bindView, AdModel ad, ActionState action) {
        if (bindView == null || ad == null) {
            return;
        }
        if (ad.isTrackingDisabled()) {
            return;
        }
        boolean timer = isTrackable(ad);
        if (AdModelUtils.isExcluded(ad)) {
            // Excluded ads have their action cleared to -1, so ViewReporter omits it.
            if (action != null) {
                action.action = -1;
            }
        }
        ViewTracker tracker = obtainTracker(bindView, ad, timer, action);

        // start does nothing when obtainTracker returned null, for example for an ad without a
        // request id.
        start(tracker);
    }

    public static void untrack(AdModel ad) {
        if (ad == null || ad.getRequestId() == null) {
            return;
        }
        Integer key = keyOf(ad);
        ViewTracker tracker = trackers.get(key);
        if (tracker != null) {
            // stop cancels any pending poll before the entry is removed.
            tracker.stop();
        }
        remove(key);
        if (trackers.size() <= 0) {
            TrackerScheduler.flush();
        }
    }

    public static void dispatchAction(AdModel ad, int action) {
        if (ad == null || ad.getRequestId() == null) {
            return;
        }
        Integer key = keyOf(ad);
        ViewTracker tracker = get(key);
        dispatch(tracker, action);
    }

    private static void start(ViewTracker tracker) {
        if (tracker == null) return;
        tracker.schedule();
    }

    public static void dispatch(ViewTracker tracker, int action) {
        if (tracker == null) return;
        tracker.handleAction(action);
    }

    public static class ActionState {
        /**
         * action goes into the report data unless it is -1. lastAction, -1 by default, feeds the
         * report extra when it is set.
         */
        public int action;
        public int lastAction = -1;

        public ActionState(int action) {
            this.action = action;
        }
    }

}
