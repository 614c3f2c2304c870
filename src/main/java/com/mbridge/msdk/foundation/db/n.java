package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;

/** The campaign event reports kept on the device (table campaign_report): a(helper) gives the dao, a(report) stores one row. */
public class n {
    private static volatile n instance;
    private final CampaignDbHelper helper;

    private n(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static n a(CampaignDbHelper helper) {
        if (instance == null) {
            synchronized (n.class) {
                if (instance == null && helper != null) {
                    instance = new n(helper);
                }
            }
        }
        return instance;
    }

    /** Stores one report row with the time it was written. */
    public synchronized void a(com.mbridge.msdk.foundation.entity.n report) {
        if (report == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event", report.getEvent());
        values.put("campaign_id", report.getCampaignId());
        values.put("image_url", report.getImageUrl());
        values.put("request_id", report.getRequestId());
        values.put("request_id_notice", report.getRequestIdNotice());
        values.put("unit_id", report.getUnitId());
        values.put("network_type", report.getNetworkType());
        values.put("message", report.getMessage());
        values.put("ts", System.currentTimeMillis());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_REPORT, null, values);
    }
}
