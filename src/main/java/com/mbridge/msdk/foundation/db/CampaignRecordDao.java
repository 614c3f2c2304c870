package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.CampaignRecord;

/** The frequency-cap records of received campaigns, one per campaign id. */
public class CampaignRecordDao {
    private static volatile CampaignRecordDao instance;
    private final CampaignDbHelper helper;

    private CampaignRecordDao(CampaignDbHelper helper) {
        this.helper = helper;
    }

    /** Null while there is no database helper (no context yet). */
    public static CampaignRecordDao getInstance(CampaignDbHelper helper) {
        if (helper == null) {
            return null;
        }
        if (instance == null) {
            synchronized (CampaignRecordDao.class) {
                if (instance == null) {
                    instance = new CampaignRecordDao(helper);
                }
            }
        }
        return instance;
    }

    public boolean exists(String id) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT 1 FROM " + CampaignDbHelper.TABLE_RECORD
                + " WHERE id = ?", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst();
        }
    }

    public void deleteRecord(String id) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_RECORD, "id = ?", new String[]{String.valueOf(id)});
    }

    public void insert(CampaignRecord record) {
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("fca", record.getFca());
        values.put("fcb", record.getFcb());
        values.put("status", record.getStatus());
        values.put("retry_count", record.getRetryCount());
        values.put("ts", record.getTimestamp());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_RECORD, null, values);
    }

    /**
     * Drops the records whose cap period has passed: fcb seconds after they were recorded (the tree does not give the
     * period's unit; seconds, as the settings' other periods).
     */
    public void clearExpired() {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_RECORD, "ts + fcb * 1000 < ?",
                new String[]{String.valueOf(System.currentTimeMillis())});
    }
}
