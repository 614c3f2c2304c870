package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;

import org.json.JSONObject;

/**
 * An ad event with an item of the template's policy (core.express.video.EventReporter): the item's type, the ad's id
 * and a value as the data, the template's extra as the extra part. It goes out only when the ad's events may
 * (AdTypeChecker.check). The data keys are this class's own (the tree holds none).
 */
public final class AdEventLogger {

    public static void reportAdEvent(AdModel ad, String label, String tag, String itemType, long adId, int value,
                                     final JSONObject extra, boolean allowed) {
        if (!allowed) {
            return;
        }
        final JSONObject data = new JSONObject();
        try {
            data.put("item_type", itemType);
            data.put("ad_id", adId);
            data.put("value", value);
        } catch (Exception ignored) {
        }
        EventReporter.reportEvent(System.currentTimeMillis(), ad, tag, label, new EventParams() {
            @Override
            public JSONObject getDataJson() {
                return data;
            }

            @Override
            public JSONObject getExtraJson() {
                return extra;
            }
        });
    }
}
