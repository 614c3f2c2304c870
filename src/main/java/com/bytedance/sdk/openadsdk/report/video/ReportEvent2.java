package com.bytedance.sdk.openadsdk.report.video;

import org.json.JSONObject;

/**
 * One report record (show, click, load, video play/pause/resume/end, file cache/check, SDK status and error):
 * each writes its own fields into the report's extra JSON.
 */
public abstract class ReportEvent2 {

    public abstract void fillJson(JSONObject json);

    public void writeTo(JSONObject json) {
        fillJson(json);
    }

    /** Adds what the record knows of a file on disk to the report; most records know none. */
    public void fillFileInfo(ReportContext reportContext) {
    }
}
