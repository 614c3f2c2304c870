package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Map;

/**
 * Records that an ad's deep link opened its app (DeepLinkLauncher), with the parameters of the opening. The label is
 * this class's own plain name (the tree holds none).
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker(null);

    private final Map<String, Object> params;

    private EventTracker(Map<String, Object> params) {
        this.params = params;
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public EventTracker withParams(Map<String, Object> params) {
        return new EventTracker(params);
    }

    public void track(AdModel ad, String tag) {
        EventReporter.sendEvent(ad, tag, "deep_link_opened", params);
    }
}
