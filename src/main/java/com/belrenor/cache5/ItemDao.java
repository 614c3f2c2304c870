package com.belrenor.cache5;

import android.database.Cursor;

import com.StringDecoder;
import com.belrenor.adinfo.CachedRecord;

import java.util.ArrayList;

/**
 * The store of the SDK config kept per app id (written by adcache.EventWriteTask): one row per
 * app id and config tag, holding the config JSON and the time it was saved.
 */
public final class ItemDao extends BaseDao {
    private static volatile ItemDao instance;

    public ItemDao(DatabaseManager dbManager) {
        super(dbManager);
    }

    /** The store made by the first call; later managers are ignored. */
    public static ItemDao getInstance(DatabaseManager dbManager) {
        if (instance == null) {
            synchronized (ItemDao.class) {
                if (instance == null) {
                    instance = new ItemDao(dbManager);
                }
            }
        }
        return instance;
    }

    /** The saved configs of this app id (the row EventWriteTask keeps), empty when none or on error. */
    public final ArrayList<CachedRecord> findByKey(String appId) {
        ArrayList<CachedRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = query(appId);
            while (cursor != null && cursor.moveToNext()) {
                CachedRecord record = new CachedRecord();
                record.content = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1148)));
                record.timestamp = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(32286)));
                list.add(record);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** Whether a config row of this app id exists; false on error. */
    public final boolean exists(String appId) {
        Cursor cursor = null;
        try {
            cursor = query(appId);
            return cursor != null && cursor.getCount() > 0;
        } catch (Throwable t) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // The same table, selection and arguments that EventWriteTask updates the row with.
    private Cursor query(String appId) {
        return readableDb().query(StringDecoder.decode(32288), null, StringDecoder.decode(32287),
                new String[]{appId, StringDecoder.decode(32285)}, null, null, null);
    }
}
