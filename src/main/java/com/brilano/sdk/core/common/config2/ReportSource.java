package com.brilano.sdk.core.common.config2;

import android.content.Context;

import org.json.JSONArray;

/**
 * What ParamReport posts to the privacy address: the app and placement it is about, a summary
 * and status, the records it lists and a detail text, with the context the request runs in.
 * Written from ParamReport, its one reader.
 */
public final class ReportSource {
    private final Context context;
    private final String appId;
    private final String placementId;
    private final String summary;
    private final int status;
    private final JSONArray records;
    private final String detail;

    public ReportSource(Context context, String appId, String placementId, String summary, int status, JSONArray records,
                        String detail) {
        this.context = context;
        this.appId = appId;
        this.placementId = placementId;
        this.summary = summary;
        this.status = status;
        this.records = records;
        this.detail = detail;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSummary() {
        return summary;
    }

    public int getStatus() {
        return status;
    }

    public JSONArray getRecords() {
        return records;
    }

    public String getDetail() {
        return detail;
    }
}
