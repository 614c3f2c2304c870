package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

/**
 * The downloaded videos' rows by video url: file path, time and download state (CampaignVideoListener drops a shown video's
 * row, a page's resource query reads one through the BT component; nothing in the tree writes one).
 */
public class m {
    private static volatile m instance;
    private final CampaignDbHelper helper;

    private m(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static m a(CampaignDbHelper helper) {
        if (instance == null) {
            synchronized (m.class) {
                if (instance == null) {
                    instance = new m(helper);
                }
            }
        }
        return instance;
    }

    public void a(String videoUrl) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_VIDEO, "url = ?", new String[]{String.valueOf(videoUrl)});
    }

    /** The row of the video url, null when there is none. */
    public com.mbridge.msdk.foundation.entity.m b(String videoUrl) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT path, ts, state FROM " + CampaignDbHelper.TABLE_VIDEO
                + " WHERE url = ?", new String[]{String.valueOf(videoUrl)})) {
            return cursor.moveToFirst() ? new com.mbridge.msdk.foundation.entity.m(cursor.getString(0), cursor.getLong(1), cursor.getInt(2)) : null;
        }
    }
}
