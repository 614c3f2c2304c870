package com.bytedance.sdk.openadsdk.core.measurement;

import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The trackers of one ad's document: the event trackers of AdTracker, plus the error trackers
 * collected on the way to the ad (through wrappers too).
 */
public class MetaData extends AdTracker {

    public final List<TrackerItem> trackers = new ArrayList<>();

    public void addTrackers(List<TrackerItem> errorTrackers) {
        if (errorTrackers != null) {
            trackers.addAll(errorTrackers);
        }
    }

    /** The event trackers of a saved ad; nothing for null. */
    public void loadJson(JSONObject json) {
        if (json != null) {
            parseTrackers(json);
        }
    }
}
