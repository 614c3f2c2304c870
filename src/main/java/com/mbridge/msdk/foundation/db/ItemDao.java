package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.QueueItem;

import java.util.ArrayList;
import java.util.List;

/** The units queued for preloading, kept in the queue table of CampaignDbHelper. */
public class ItemDao {
    private static volatile ItemDao instance;
    private final CampaignDbHelper helper;

    private ItemDao(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static ItemDao getInstance(CampaignDbHelper helper) {
        if (instance == null) {
            synchronized (ItemDao.class) {
                if (instance == null) {
                    instance = new ItemDao(helper);
                }
            }
        }
        return instance;
    }

    /** The queued units of one ad type, in the order they were queued. */
    public List<QueueItem> queryByType(int type) {
        List<QueueItem> items = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(CampaignDbHelper.TABLE_QUEUE,
                new String[]{"placement_id", "unit_id"}, "type = ?", new String[]{String.valueOf(type)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                items.add(new QueueItem(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return items;
    }

    public void insert(String placementId, String unitId, int type) {
        ContentValues values = new ContentValues();
        values.put("placement_id", placementId);
        values.put("unit_id", unitId);
        values.put("type", type);
        helper.getWritableDatabase().insert(CampaignDbHelper.TABLE_QUEUE, null, values);
    }

    public void deleteByUnitId(String unitId) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_QUEUE, "unit_id = ?", new String[]{String.valueOf(unitId)});
    }
}
