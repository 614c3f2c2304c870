/*
 * Holds a status name and its time, set once in the constructor and written into a report JSON by
 * fillJson; a failure while writing is logged rather than thrown.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class SdkStatusEvent extends ReportEvent2 {
    private final String statusName;
    private final long statusTime;

    public SdkStatusEvent(String statusName, long statusTime) {
        this.statusName = statusName;
        this.statusTime = statusTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        // A null target is ignored, so callers get no error when no JSON is supplied.
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(8593), this.statusName);
            json.put(StringDecoder.decode(8594), this.statusTime);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(8595), e.getMessage());
        }
    }
}
