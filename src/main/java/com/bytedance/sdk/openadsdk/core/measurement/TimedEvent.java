/*
 * AdTrackingInfo variant that adds a start and an end time and marks its source with a fixed
 * value. parse reuses the base parser for the shared fields, then reads the two times, so it
 * returns null exactly when the base parser does.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;

import java.util.List;

import org.json.JSONObject;

public class TimedEvent extends AdTrackingInfo {
    private long startTime;
    private long endTime;

    public TimedEvent(
            int width,
            int height,
            long startTime,
            long endTime,
            ResourceSpec.ContentKind sourceType,
            ResourceSpec.ResourceKind formatType,
            String content,
            List<TrackerItem> startTrackers,
            List<TrackerItem> endTrackers,
            String fallbackText) {
        super(width, height, sourceType, formatType, content, startTrackers, endTrackers, fallbackText);
        this.startTime = startTime;
        this.endTime = endTime;
        // Assigned after the base constructor runs, so this value replaces any source set there.
        this.source = StringDecoder.decode(13814);
    }

    public static TimedEvent parse(JSONObject json) {
        AdTrackingInfo base = AdTrackingInfo.parse(json);
        if (base == null) {
            return null;
        }

        // Missing or unparsable times default to -1, which keeps them distinct from a real time of
        // 0.
        long startTime = json.optLong(StringDecoder.decode(7287), -1L);
        long endTime = json.optLong(StringDecoder.decode(644), -1L);

        return new TimedEvent(
                base.width,
                base.height,
                startTime,
                endTime,
                base.sourceType,
                base.formatType,
                base.content,
                base.startTrackers,
                base.endTrackers,
                base.fallbackText
        );
    }
}
