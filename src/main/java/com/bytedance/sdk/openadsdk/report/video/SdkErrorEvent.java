/*
 * Holds an error message and its time, both fixed by the constructor and written into a report
 * JSON by fillJson.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class SdkErrorEvent extends ReportEvent2 {
    private final String errorMessage;
    private final long errorTime;

    public SdkErrorEvent(String errorMessage, long errorTime) {
        this.errorMessage = errorMessage;
        this.errorTime = errorTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // It uses the same key numbers, 8593 and 8594, as SdkStatusEvent, so both events put
            // their text and time under shared field names.
            json.put(StringDecoder.decode(8593), this.errorMessage);
            json.put(StringDecoder.decode(8594), this.errorTime);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(27422), e.getMessage());
        }
    }
}
