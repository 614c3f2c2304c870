package com.mbridge.msdk.foundation.db;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the campaign table of CampaignDbHelper, and keeps the campaigns a cache stores per key (the native cache):
 * each row under its key, cache level (1 fresh, 2 the fallback), unit, campaign type and whether it was saved under a tag.
 */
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

    /** The campaigns of one type kept under a key on a level for a unit, in the order they were kept. */
    public List<com.mbridge.msdk.foundation.entity.CampaignEx> query(String key, int type, int level, int unit) {
        List<com.mbridge.msdk.foundation.entity.CampaignEx> campaigns = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(CampaignDbHelper.TABLE_KEYED, new String[]{"json"},
                "cache_key = ? AND type = ? AND level = ? AND unit = ?",
                new String[]{String.valueOf(key), String.valueOf(type), String.valueOf(level), String.valueOf(unit)},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                try {
                    campaigns.add(com.mbridge.msdk.foundation.entity.CampaignEx.parseCampaignWithBackData(new org.json.JSONObject(cursor.getString(0))));
                } catch (org.json.JSONException | NullPointerException ignored) {
                }
            }
        }
        return campaigns;
    }

    /** Whether a campaign is not yet kept under the key on its level for its type (tab and tag do not change that). */
    public boolean shouldSave(String id, int tab, String key, int level, int type, boolean useTag) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), CampaignDbHelper.TABLE_KEYED,
                "id = ? AND cache_key = ? AND level = ? AND type = ?",
                new String[]{String.valueOf(id), String.valueOf(key), String.valueOf(level), String.valueOf(type)}) == 0;
    }

    /** Keeps a campaign that a unit loaded (the campaign table's newest row of that id) under a key. */
    public void insert(String id, String key, int level, int unit, boolean useTag) {
        try (Cursor cursor = helper.getReadableDatabase().query(CampaignDbHelper.TABLE_CAMPAIGN, new String[]{"json"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, "ts DESC", "1")) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                com.mbridge.msdk.foundation.entity.CampaignEx campaign =
                        com.mbridge.msdk.foundation.entity.CampaignEx.parseCampaignWithBackData(new org.json.JSONObject(cursor.getString(0)));
                keep(campaign, key, level, unit, useTag);
            }
        } catch (org.json.JSONException ignored) {
        }
    }

    /** Keeps a campaign under a key on its own cache level for a unit. */
    public void insertCampaign(com.mbridge.msdk.foundation.entity.CampaignEx campaign, String key, int unit) {
        try {
            keep(campaign, key, campaign.getCacheLevel(), unit, false);
        } catch (org.json.JSONException ignored) {
        }
    }

    private void keep(com.mbridge.msdk.foundation.entity.CampaignEx campaign, String key, int level, int unit, boolean useTag)
            throws org.json.JSONException {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id", campaign.getId());
        values.put("cache_key", key);
        values.put("level", level);
        values.put("unit", unit);
        values.put("type", campaign.getType());
        values.put("tag", useTag ? 1 : 0);
        values.put("json", com.mbridge.msdk.foundation.entity.CampaignEx.campaignToJsonObject(campaign).toString());
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_KEYED, null, values);
    }

    /** Drops what is kept under a key on a level for a unit, saved under a tag or not. */
    public void deleteByKey(String key, int level, int unit, boolean useTag) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_KEYED, "cache_key = ? AND level = ? AND unit = ? AND tag = ?",
                new String[]{String.valueOf(key), String.valueOf(level), String.valueOf(unit), useTag ? "1" : "0"});
    }

    /** Drops all that is kept under a key on a level for a unit. */
    public void deleteByKey(String key, int level, int unit) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_KEYED, "cache_key = ? AND level = ? AND unit = ?",
                new String[]{String.valueOf(key), String.valueOf(level), String.valueOf(unit)});
    }
}
