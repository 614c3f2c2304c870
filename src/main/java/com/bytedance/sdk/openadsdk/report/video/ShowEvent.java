/*
 * Gathers six values about a display event through independent setters and writes them all into a
 * report JSON in fillJson. String fields left unset stay null, and numbers stay zero.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class ShowEvent extends ReportEvent2 {
    private String showId;
    private String showMessage;
    private String showSource;
    private int showState;
    private long showTime;
    private long showDuration;

    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public void setShowSource(String showSource) {
        this.showSource = showSource;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // Key numbers 8593, 8594 and 35361 match those ClickEvent uses for area, count and
            // time, and 1281 and 256 match ResourceEvent's type and URL, so these values land
            // under shared field names.
            json.put(StringDecoder.decode(8593), this.showId);
            json.put(StringDecoder.decode(8594), this.showTime);
            json.put(StringDecoder.decode(35361), this.showDuration);
            json.put(StringDecoder.decode(1281), this.showState);
            json.put(StringDecoder.decode(256), this.showMessage);
            json.put(StringDecoder.decode(35362), this.showSource);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(35363), e.getMessage());
        }
    }
}
