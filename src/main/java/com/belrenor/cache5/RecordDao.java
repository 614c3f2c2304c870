package com.belrenor.cache5;

import android.database.Cursor;

import com.SigL360;
import com.belrenor.datastore.KeyValue;
import com.belrenor.datastore.UnitRow;

import java.util.ArrayList;

/**
 * A store of name/value rows (the ad load records); datastore.EventStore
 * queries it and reads the rows back as pairs of their first two columns.
 */
public final class RecordDao extends BaseDao {
    public static volatile RecordDao instance;

    public RecordDao(DatabaseManager dbManager) {
        super(dbManager);
    }

    public static RecordDao getInstance(DatabaseManager dbManager) {
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao(dbManager);
                }
            }
        }
        return instance;
    }

    /**
     * The counter row of this group and item (the counters' table and the where clause that
     * CounterUpdater updates by), or null when there is none or the query fails.
     */
    public final UnitRow findRow(String groupKey, String itemKey) {
        Cursor cursor = null;
        try {
            cursor = readableDb().query(SigL360.d(50920), null, SigL360.d(50921),
                    new String[]{groupKey, itemKey}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UnitRow row = new UnitRow();
            row.count = cursor.getInt(cursor.getColumnIndex(SigL360.d(31799)));
            return row;
        } catch (Throwable t) {
            return null;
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
