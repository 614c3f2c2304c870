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

    /** Stores the campaigns a unit loaded, stamped now. */
    public void insert(String unitId, java.util.List<com.mbridge.msdk.foundation.entity.CampaignEx> campaigns) {
        android.database.sqlite.SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        for (com.mbridge.msdk.foundation.entity.CampaignEx campaign : campaigns) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("id", campaign.getId());
            values.put("unitid", unitId);
            values.put("request_id", campaign.getRequestId());
            values.put("bid_token", campaign.getBidToken());
            values.put("ts", now);
            try {
                values.put("json", com.mbridge.msdk.foundation.entity.CampaignEx.campaignToJsonObject(campaign).toString());
            } catch (org.json.JSONException ignored) {
            }
            db.insert(CampaignDbHelper.TABLE_CAMPAIGN, null, values);
        }
    }

    /** The campaigns stored for a unit, oldest first. */
    public List<com.mbridge.msdk.foundation.entity.CampaignEx> getCampaigns(String unitId) {
        List<com.mbridge.msdk.foundation.entity.CampaignEx> campaigns = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(CampaignDbHelper.TABLE_CAMPAIGN, new String[]{"json"},
                "unitid = ?", new String[]{String.valueOf(unitId)}, null, null, "ts")) {
            while (cursor.moveToNext()) {
                String json = cursor.getString(0);
                if (json != null) {
                    try {
                        campaigns.add(com.mbridge.msdk.foundation.entity.CampaignEx.parseCampaignWithBackData(new org.json.JSONObject(json)));
                    } catch (org.json.JSONException ignored) {
                    }
                }
            }
        }
        return campaigns;
    }

    /** Drops the unit's campaigns stored more than maxAgeMillis ago; a window of 0 or less drops none. */
    public void deleteOlderThan(String unitId, long maxAgeMillis) {
        if (maxAgeMillis <= 0) {
            return;
        }
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_CAMPAIGN, "unitid = ? AND ts < ?",
                new String[]{String.valueOf(unitId), String.valueOf(System.currentTimeMillis() - maxAgeMillis)});
    }

    /** Drops the campaigns stored for a unit. */
    public void deleteByUnit(String unitId) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_CAMPAIGN, "unitid = ?", new String[]{String.valueOf(unitId)});
    }

    /**
     * Whether a unit should be loaded again: 1 when it has no stored campaign or its newest is
     * older than the retry interval, 0 while its campaigns are fresh.
     */
    public int checkReadyState(String unitId, long retryIntervalMillis) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT MAX(ts) FROM " + CampaignDbHelper.TABLE_CAMPAIGN + " WHERE unitid = ?", new String[]{String.valueOf(unitId)})) {
            long newest = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
            return newest == 0 || newest + retryIntervalMillis <= System.currentTimeMillis() ? 1 : 0;
        }
    }
}
