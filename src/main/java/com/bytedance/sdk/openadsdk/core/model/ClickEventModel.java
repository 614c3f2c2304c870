package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * A click that waits to be reported until the page opens the ad's app (AdWebViewClient.setPendingModel): its values
 * as report.EventReporter.reportClickEvent sends them. Nothing in the tree makes one yet.
 */
public class ClickEventModel {

    private final JSONObject values;

    public ClickEventModel(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }

    public JSONObject toJson() {
        return values;
    }
}
