package com.bytedance.sdk.component.eventreport;

import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

/**
 * The event engine's view of the host config's mode (EventConfig.getMode: 0, 1 or 2, as EventTracker checks it)
 * and its log of the events the queues hand on.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    private static int mode() {
        EventConfig config = EventManager.getInstance().getConfig();
        return config == null ? -1 : config.getMode();
    }

    public static boolean isModeZero() {
        return mode() == 0;
    }

    public static boolean isModeOne() {
        return mode() == 1;
    }

    public static boolean isModeTwo() {
        return mode() == 2;
    }

    /** Mode 0's key whitelist: the tree holds no list of keys to build it from, so there is nothing to load. */
    public static void initKeyWhitelist() {
        LogUtils2.debug(TAG, "no key whitelist");
    }

    /** Logs an event that a queue has sent on (its rows are then deleted). */
    public static void reportEvent(EventEntry entry) {
        if (entry != null) {
            LogUtils2.debug(TAG, entry.getId());
        }
    }

    /** Carries the flag a loaded record has (mode 1, source 3) into its JSON content; other records keep theirs. */
    public static void addEventInfo(JSONObject json, EventEntry entry) {
        if (json == null || entry == null || entry.getFlag() == 0) {
            return;
        }
        try {
            // The key is the project's own (none stands in the tree).
            json.put("flag", entry.getFlag());
        } catch (Exception ignored) {
        }
    }
}
