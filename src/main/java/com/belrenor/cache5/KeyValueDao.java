package com.belrenor.cache5;

import android.database.Cursor;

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

    public final ArrayList<KeyValue> readRows(Cursor cursor) {
        ArrayList<KeyValue> rows = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            rows.add(new KeyValue(cursor.getString(0), cursor.getString(1)));
        }
        return rows;
    }
}
