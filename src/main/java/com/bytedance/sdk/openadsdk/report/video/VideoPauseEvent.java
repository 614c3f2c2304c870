/*
 * Records a pause: event time, an error code and pause time, written to a report JSON by fillJson.
 * The fields are public as well as having setters, so they can be assigned directly before
 * fillJson runs.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class VideoPauseEvent extends ReportEvent2 {
    public long eventTime;
    public int errorCode;
    public long pauseTime;

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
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
            // Among the events in this package, only this one writes key 35354.
            json.put(StringDecoder.decode(35354), this.errorCode);
            json.put(StringDecoder.decode(5999), this.pauseTime);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(35355), e.getMessage());
        }
    }
}
