/*
 * Carries the end time and duration of playback and writes both into a report JSON in fillJson; if
 * a put fails, it logs instead of throwing.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class PlayEndEvent extends ReportEvent2 {
    private long playEndDuration;
    private long playEndTime;

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayEndDuration(long playEndDuration) {
        this.playEndDuration = playEndDuration;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // Both fields default to zero, so values never set are written as 0.
            json.put(StringDecoder.decode(27415), this.playEndDuration);
            json.put(StringDecoder.decode(5999), this.playEndTime);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(53684), e.getMessage());
        }
    }
}
