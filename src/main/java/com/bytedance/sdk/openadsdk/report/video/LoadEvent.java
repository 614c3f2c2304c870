/*
 * Holds the start time, duration, attempt count and state of a load, and writes all four into a
 * report JSON in fillJson. The fields are set independently, so any setter left uncalled reports
 * zero.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class LoadEvent extends ReportEvent2 {
    private int loadCount;
    private long loadStartTime;
    private int loadState;
    private long loadTime;

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // The key numbers 27415 and 5999 appear in most events in this package, so these two
            // values share JSON field names with those events.
            json.put(StringDecoder.decode(27415), this.loadStartTime);
            json.put(StringDecoder.decode(5999), this.loadTime);
            json.put(StringDecoder.decode(59852), this.loadCount);
            json.put(StringDecoder.decode(59853), this.loadState);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(59854), e.getMessage());
        }
    }
}
