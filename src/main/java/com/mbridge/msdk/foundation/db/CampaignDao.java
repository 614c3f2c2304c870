package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Reads the campaign table of CampaignDbHelper. */
public class CampaignDao {
    private static volatile CampaignDao instance;
    private final CampaignDbHelper helper;

    private CampaignDao(CampaignDbHelper helper) {
        this.helper = helper;
    }

    /** Null while there is no database helper (no context yet). */
    public static CampaignDao getInstance(CampaignDbHelper helper) {
        if (helper == null) {
            return null;
        }
        if (instance == null) {
            synchronized (CampaignDao.class) {
                if (instance == null) {
                    instance = new CampaignDao(helper);
                }
            }
        }
        return instance;
    }

    /** The distinct request ids of the campaigns stored for a unit. */
    public List<String> getRequestIds(String unitId) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(true, CampaignDbHelper.TABLE_CAMPAIGN,
                new String[]{"request_id"}, "unitid = ?", new String[]{String.valueOf(unitId)}, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }
}
