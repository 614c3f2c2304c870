package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Calendar;

/** The shows of each unit, counted against the unit's daily cap. */
public class h {
    private static volatile h instance;
    private final CampaignDbHelper helper;

    private h(CampaignDbHelper helper) {
        this.helper = helper;
    }

    /** Null while there is no database helper. */
    public static h a(CampaignDbHelper helper) {
        if (helper == null) {
            return null;
        }
        if (instance == null) {
            synchronized (h.class) {
                if (instance == null) {
                    instance = new h(helper);
                }
            }
        }
        return instance;
    }

    /** Whether the unit reached its cap today (a cap of 0 or less is no cap). */
    public boolean a(String unitId, int cap) {
        if (cap <= 0) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + CampaignDbHelper.TABLE_CAP
                + " WHERE unit_id = ? AND ts >= ?", new String[]{String.valueOf(unitId), String.valueOf(day.getTimeInMillis())})) {
            return cursor.moveToFirst() && cursor.getInt(0) >= cap;
        }
    }

    /** Counts a show of the unit now. */
    public void b(String unitId) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("ts", System.currentTimeMillis());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_CAP, null, values);
    }

    /** Counts a show of a campaign (its unit and time, as CampaignVideoListener records it). */
    public void a(com.mbridge.msdk.foundation.entity.f record) {
        ContentValues values = new ContentValues();
        values.put("unit_id", record.getUnitId());
        values.put("ts", record.getTime());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_CAP, null, values);
    }
}
