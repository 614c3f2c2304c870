/*
 * Records the first time a video reaches its start, each quartile and completion, and writes those
 * times into JSON. recordProgress turns a progress fraction into milestones. Each record method
 * keeps only its first positive time. toJson writes the milestones in order and stops at the first
 * one not yet recorded.
 */
package com.bytedance.sdk.openadsdk.report;

import com.SigL360;

import org.json.JSONObject;

/**
 * 视频广告事件跟踪器
 */
public class VideoProgressTracker {
    private long startTime;
    private long firstQuartile;
    private long midpoint;
    private long thirdQuartile;
    private long complete;
    /**
     * A time of 0 or less is stored but still counts as unset, so a later call can replace it.
     */
    public void recordStart(long currentTime) {
        if (startTime <= 0) {
            startTime = currentTime;
        }
    }
    public void recordFirstQuartile(long currentTime) {
        if (firstQuartile <= 0) {
            firstQuartile = currentTime;
        }
    }
    public void recordMidpoint(long currentTime) {
        if (midpoint <= 0) {
            midpoint = currentTime;
        }
    }
    public void recordThirdQuartile(long currentTime) {
        if (thirdQuartile <= 0) {
            thirdQuartile = currentTime;
        }
    }
    public void recordComplete(long currentTime) {
        if (complete <= 0) {
            complete = currentTime;
        }
    }
    /**
     * progress is a fraction where 1 means complete, and each milestone up to the reached
     * threshold is recorded. For example, progress 0.6 at time 5000 sets start, first quartile and
     * midpoint to 5000 if they were unset, and leaves the rest alone. Progress of 0 or less
     * records nothing.
     */
    public void recordProgress(long currentTime, float progress) {
        if (progress > 0) {
            recordStart(currentTime);
        }
        if (progress >= 0.25) {
            recordStart(currentTime);
            recordFirstQuartile(currentTime);
        }
        if (progress >= 0.5) {
            recordStart(currentTime);
            recordFirstQuartile(currentTime);
            recordMidpoint(currentTime);
        }
        if (progress >= 0.75) {
            recordStart(currentTime);
            recordFirstQuartile(currentTime);
            recordMidpoint(currentTime);
            recordThirdQuartile(currentTime);
        }
        if (progress >= 1) {
            recordStart(currentTime);
            recordFirstQuartile(currentTime);
            recordMidpoint(currentTime);
            recordThirdQuartile(currentTime);
            recordComplete(currentTime);
        }
    }
    /**
     * 将事件转换为 JSON 对象
     */
    public JSONObject toJson() {
        return toJson(null);
    }
    /**
     * 将事件转换为 JSON 对象
     */
    public JSONObject toJson(JSONObject initJson) {
        JSONObject json = initJson;
        try {
            if (initJson != null) {
                json = initJson;
            } else {
                json = new JSONObject();
            }
            if (startTime > 0) {
                json.put(SigL360.d(59871), startTime);

                if (firstQuartile > 0) {
                    json.put(SigL360.d(59872), firstQuartile);

                    if (midpoint > 0) {
                        json.put(SigL360.d(59873), midpoint);

                        if (thirdQuartile > 0) {
                            json.put(SigL360.d(59874), thirdQuartile);

                            if (complete > 0) {
                                json.put(SigL360.d(59875), complete);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return json;
    }
    public boolean isStarted() {
        return startTime > 0;
    }
}
