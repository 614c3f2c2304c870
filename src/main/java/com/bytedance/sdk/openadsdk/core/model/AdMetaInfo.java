package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * The advertised app: its name, package, size, rating and comment count.
 */
public class AdMetaInfo {

    private final JSONObject json;

    public AdMetaInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getAppName() {
        return json.optString("app_name");
    }

    public String getPackageName() {
        return json.optString("package_name");
    }

    public double getRating() {
        return json.optDouble("rating", 0);
    }

    public int getCommentCount() {
        return json.optInt("comment_count");
    }

    public long getAppSize() {
        return json.optLong("app_size");
    }
}
