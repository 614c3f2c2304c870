package com.bykv.vk.openvk.video.core.api.model;

import org.json.JSONObject;

/**
 * The video of an ad, as its model carries it.
 */
public class VideoInfo {
    private final JSONObject json;

    public VideoInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The template the video is rendered with ("" for none). */
    public String getTemplateId() {
        return json.optString("template_id");
    }

    /** The video file's size in bytes (0 when the ad gives none). */
    public long getSize() {
        return json.optLong("size");
    }

    /** The video's length in seconds (0 when the ad gives none). */
    public double getDuration() {
        return json.optDouble("duration", 0);
    }

    /** Units per second of getDuration (1000 gives milliseconds unless the ad names its own; the key is this class's own). */
    public int getTimeScale() {
        return json.optInt("time_scale", 1000);
    }

    /** The video's fields as the ad gives them (a copy). */
    public JSONObject toJson() {
        try {
            return new JSONObject(json.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The page that goes with the video (its end card page; "" for none; the key is this class's own). */
    public String getPageUrl() {
        return json.optString("page_url");
    }
}
