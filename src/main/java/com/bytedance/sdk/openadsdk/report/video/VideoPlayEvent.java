/*
 * Records a play's start time, duration, count and state, and writes them into a report JSON in
 * fillJson. The public fields can be set directly or through the setters; playState starts at 0,
 * so a play whose state is never set reports 0.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;

import org.json.JSONObject;

public class VideoPlayEvent extends ReportEvent2 {
    public int playCount;
    public long playDuration;
    public long playStartTime;
    public int playState = 0;

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(5999), this.playStartTime);
            json.put(StringDecoder.decode(27415), this.playDuration);
            // Key 27417 is also used for FileCheckEvent's checkState, so both states share one
            // field name.
            json.put(StringDecoder.decode(27416), this.playCount);
            json.put(StringDecoder.decode(27417), this.playState);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(27418), e.getMessage());
        }
    }
}
