/*
 * Maps DartEvent objects to rows of one table and avoids adding a second row with the same name.
 * columns declares the schema that TableSchema.createTable turns into SQL, while toContentValues
 * fills only the name and timestamp columns. insertRow is overridden so every insert goes through
 * insertIfAbsent, which checks exists by name, inserts the row, then runs an extra SQL statement
 * built around the table name.
 */
package com.ralnevan.insight.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.dart.DartEvent;

import java.util.HashMap;

import helper.collection.Maps;

public final class DartEventTable extends TableSchema<DartEvent> {

    public DartEventTable() {
        super(StringDecoder.decode(13108));
    }

    @Override
    public final ContentValues toContentValues(DartEvent dartEvent) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(839), dartEvent.name);
        values.put(StringDecoder.decode(13109), dartEvent.timestamp);
        return values;
    }

    @Override
    public final HashMap<String, String> columns() {
        // The name column and the two columns added below share one type string, while the
        // timestamp column gets its own type.
        String nameColumn = StringDecoder.decode(839);
        String textType = StringDecoder.decode(8357);
        HashMap<String, String> columns = Maps.hashMapOf(
                nameColumn, textType,
                StringDecoder.decode(13109), StringDecoder.decode(13110));
        columns.put(StringDecoder.decode(2504), textType);
        columns.put(StringDecoder.decode(13111), textType);
        return columns;
    }

    public final void insertIfAbsent(SQLiteDatabase database, DartEvent dartEvent) {
        // A null event or a name already in the table does nothing; an empty name makes exists
        // return false, so such events are inserted on every call.
        if (dartEvent == null || exists(database, dartEvent.name)) {
            return;
        }
        // The base insertRow is called directly because this class's own insertRow routes back
        // here and would recurse.
        super.insertRow(database, dartEvent);
        try {
            // The statement has the table name spliced in twice; if it fails the error is only
            // logged, and the row inserted above stays.
            StringBuilder sql = new StringBuilder(StringDecoder.decode(13112));
            sql.append(tableName);
            sql.append(StringDecoder.decode(13113));
            sql.append(tableName);
            sql.append(StringDecoder.decode(13114));
            database.execSQL(sql.toString());
        } catch (Exception e) {
            ApmLog.logError(e);
        }
    }

    @Override
    public final void insertRow(SQLiteDatabase database, DartEvent dartEvent) {
        insertIfAbsent(database, dartEvent);
    }

    /**
     * Returns false for a null database, an empty name, or a failed query, since count stays 0 in
     * all three cases.
     */
    public final boolean exists(SQLiteDatabase database, String name) {
        if (database != null && !TextUtils.isEmpty(name)) {
            int count = 0;
            try {
                Cursor query = database.query(tableName, null
                        , StringDecoder.decode(13115), new String[]{name}, null, null, null);
                count = query.getCount();
                query.close();
            } catch (Throwable e) {
                ApmLog.logError(e);
            }
            return count > 0;
        }
        return false;
    }
}
