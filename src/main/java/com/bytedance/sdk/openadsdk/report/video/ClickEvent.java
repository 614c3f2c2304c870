/*
 * Collects four click values through setters and writes them into a report JSON object when
 * fillJson is called. Each value is only held until then, so the setters must run before fillJson
 * for their values to appear; any number left unset goes out as zero.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class ClickEvent extends ReportEvent2 {
    private String clickArea;
    private long clickCount;
    private long clickDuration;
    private long clickTime;

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setClickDuration(long clickDuration) {
        this.clickDuration = clickDuration;
    }

    public void setClickCount(long clickCount) {
        this.clickCount = clickCount;
    }

    public void setClickArea(String clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // The key numbers 8593 and 8594 are reused by SdkErrorEvent, SdkStatusEvent and
            // ShowEvent, so those events put values under the same JSON field names.
            json.put(StringDecoder.decode(8593), this.clickArea);
            json.put(StringDecoder.decode(8594), this.clickCount);
            json.put(StringDecoder.decode(35361), this.clickTime);
            json.put(StringDecoder.decode(53682), this.clickDuration);
        } catch (Throwable e) {
            // A failure during any put is logged with its message rather than thrown, so keys
            // written before the failure stay in the object.
            LogUtils2.logError(StringDecoder.decode(53683), e.getMessage());
        }
    }
}
