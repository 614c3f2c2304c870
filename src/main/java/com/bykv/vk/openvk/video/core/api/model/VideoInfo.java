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
}
