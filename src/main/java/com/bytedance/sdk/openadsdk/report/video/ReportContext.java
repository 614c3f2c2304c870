package com.bytedance.sdk.openadsdk.report.video;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

/**
 * What one media report is about: the ad, its slot tag, the event JSON, the extra log JSON the
 * report carries, and the record (load, play, pause, file cache, ...) it adds.
 */
public class ReportContext {

    private final AdModel ad;
    private final String tag;
    private final JSONObject json;
    private final JSONObject extraJson;
    private ReportEvent2 event;

    public ReportContext(AdModel ad, String tag, JSONObject json, JSONObject extraJson) {
        this.ad = ad;
        this.tag = tag;
        this.json = json;
        this.extraJson = extraJson;
    }

    public AdModel getAd() {
        return ad;
    }

    public AdModel getAdModel() {
        return ad;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public JSONObject getEventJson() {
        return extraJson;
    }

    public ReportEvent2 getEvent() {
        return event;
    }

    public void setEvent(ReportEvent2 event) {
        this.event = event;
    }
}
