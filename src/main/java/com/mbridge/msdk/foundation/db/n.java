package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign event reports and the pages' JS load records (JsReporter's ReportDao) kept on the device (table campaign_report): a(helper) gives the dao, a(report) stores one row,
 * getCount/queryByKey read them back (the reward reports' ReportDao: it reads the rows this dao keeps under the same events).
 */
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
        values.put("url", report.getUrl());
        values.put("request_time", report.getRequestTime());
        values.put("response_time", report.getResponseTime());
        values.put("status", report.getStatus());
        values.put("unit_type", report.getUnitType());
        values.put("ad_type", report.getAdType());
        values.put("poid", report.getPoid());
        values.put("template_id", report.getTemplateId());
        values.put("offer_id", report.getOfferId());
        values.put("error_type", report.getErrorType());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_REPORT, null, values);
    }

    /** How many report rows are kept. */
    public synchronized long getCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), CampaignDbHelper.TABLE_REPORT);
    }

    /** The rows kept under one event, oldest first. */
    public synchronized List<com.mbridge.msdk.foundation.entity.n> queryByKey(String event) {
        List<com.mbridge.msdk.foundation.entity.n> reports = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(CampaignDbHelper.TABLE_REPORT,
                new String[]{"campaign_id", "image_url", "request_id", "request_id_notice", "unit_id", "network_type", "message"},
                "event = ?", new String[]{String.valueOf(event)}, null, null, "ts")) {
            while (cursor.moveToNext()) {
                com.mbridge.msdk.foundation.entity.n report = new com.mbridge.msdk.foundation.entity.n();
                report.j(event);
                report.b(cursor.getString(0));
                report.i(cursor.getString(1));
                report.n(cursor.getString(2));
                report.o(cursor.getString(3));
                report.u(cursor.getString(4));
                report.c(cursor.getInt(5));
                report.m(cursor.getString(6));
                reports.add(report);
            }
        }
        return reports;
    }
}
