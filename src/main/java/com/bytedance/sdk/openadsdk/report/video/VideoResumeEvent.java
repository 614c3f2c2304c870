/*
 * Holds the time of a resume and an elapsed time, both written into a report JSON by fillJson; the
 * setters may be called in any order before that.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class VideoResumeEvent extends ReportEvent2 {
    private long elapsedTime;
    private long eventTime;

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(27415), this.eventTime);
            json.put(StringDecoder.decode(5999), this.elapsedTime);
        } catch (Throwable e) {
            // Failures are logged with their message instead of thrown, so reporting carries on.
            LogUtils2.logError(StringDecoder.decode(27419), e.getMessage());
        }
    }
}
