package com.belrenor.cache5;

import android.database.Cursor;

import com.SigL360;

import com.belrenor.datastore.KeyValue;

import java.util.ArrayList;

/**
 * A store of name/value rows (the counted events); datastore.EventStore
 * queries it and reads the rows back as pairs of their first two columns.
 */
public final class KeyValueDao extends BaseDao {
    public static volatile KeyValueDao instance;

    public KeyValueDao(DatabaseManager dbManager) {
        super(dbManager);
    }

    public static KeyValueDao getInstance(DatabaseManager dbManager) {
        if (instance == null) {
            synchronized (KeyValueDao.class) {
                if (instance == null) {
                    instance = new KeyValueDao(dbManager);
                }
            }
        }
        return instance;
    }

    /** Whether a row of this group and item is stored (EventInserter's table and columns). */
    public final boolean exists(String groupKey, String itemKey) {
        Cursor cursor = null;
        try {
            cursor = readableDb().query(SigL360.d(50923), null,
                    SigL360.d(16582) + "=? AND " + SigL360.d(50918) + "=?",
                    new String[]{groupKey, itemKey}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Throwable t) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final ArrayList<KeyValue> readRows(Cursor cursor) {
        ArrayList<KeyValue> rows = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            rows.add(new KeyValue(cursor.getString(0), cursor.getString(1)));
        }
        return rows;
    }
}
