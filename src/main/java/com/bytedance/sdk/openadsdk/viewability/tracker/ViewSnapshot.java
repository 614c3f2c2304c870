/*
 * Holds the immutable width, height and alpha of a tracked view, which toJson serializes into a
 * three-field JSON object under looked-up keys for the visibility report.
 */
package com.bytedance.sdk.openadsdk.viewability.tracker;

import com.SigL360;

import org.json.JSONObject;

public class ViewSnapshot {
    private final int width;
    private final int height;
    private final float alpha;

    public ViewSnapshot(int width, int height, float alpha) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    /**
     * Any exception from put propagates to the caller.
     */
    public static JSONObject toJson(ViewSnapshot snapshot) throws Throwable {
        JSONObject result = new JSONObject();
        result.put(SigL360.d(593), snapshot.width);
        result.put(SigL360.d(594), snapshot.height);
        result.put(SigL360.d(7356), (double) snapshot.alpha);
        return result;
    }
}
