/*
 * Maps BaseRecord subclasses to and from one table through DbHelper. Inserts and updates share
 * toContentValues, which serializes params to JSON and reads the abstract getters. Update and
 * exists locate a row through the clause from buildWhereClause and the record's rowId. Deletes go
 * by numeric id or by string key, the latter reusing the fragment-building deleteByIds.
 * queryRecent hands back an open Cursor, so the caller owns closing it.
 */
package sg.bigo.ads.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.StringDecoder;

import java.util.List;

import evbelor.vfito.StringListFactory;
import sg.bigo.ads.db.DbHelper;
import sg.bigo.ads.model.BaseRecord;

public final class RecordDao {
    public static long deleteByKey(String key) {
        // A single key is wrapped by StringListFactory and sent through deleteByIds, where it
        // becomes the only selection argument.
        return deleteByIds(StringListFactory.wrapInList(key));
    }

    private static long deleteByIds(List<String> list) {
        list.size();
        // Uses the same fragment scheme as the other deleteByIds helpers: a prefix, one fragment
        // per id with a distinct first fragment, a closing fragment, and the ids as arguments in
        // list order.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(90778));
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? StringDecoder.decode(532) : StringDecoder.decode(31809));
        }
        builder.append(StringDecoder.decode(323));
        return DbHelper.delete(StringDecoder.decode(90782), builder.toString(), list.toArray(new String[0]));
    }

    private static ContentValues toContentValues(BaseRecord baseRecord) {
        ContentValues contentValues = new ContentValues();
        // params are stored as their JSON text from toJson, which is an empty string when params
        // is null.
        contentValues.put(StringDecoder.decode(26346), baseRecord.toJson());
        contentValues.put(StringDecoder.decode(63124), baseRecord.getValue());
        contentValues.put(StringDecoder.decode(63125), baseRecord.getPayload());
        contentValues.put(StringDecoder.decode(63126), baseRecord.getSource());
        contentValues.put(StringDecoder.decode(63127), baseRecord.getStatus());
        contentValues.put(StringDecoder.decode(63129), Long.valueOf(baseRecord.getTtl()));
        contentValues.put(StringDecoder.decode(731), baseRecord.remark);
        // Zero timestamps become the current time; update sets updatedAt before calling here, so
        // an update always stores the fresh value.
        long createdAt = baseRecord.createdAt;
        if (createdAt == 0) {
            createdAt = System.currentTimeMillis();
        }
        contentValues.put(StringDecoder.decode(19871), Long.valueOf(createdAt));
        long updatedAt = baseRecord.updatedAt;
        if (updatedAt == 0) {
            updatedAt = System.currentTimeMillis();
        }
        contentValues.put(StringDecoder.decode(17279), Long.valueOf(updatedAt));
        return contentValues;
    }

    public static long deleteById(long id) {
        return DbHelper.delete(StringDecoder.decode(90782), StringDecoder.decode(90776).concat(String.valueOf(id)), null);
    }

    public static long insert(BaseRecord baseRecord) {
        baseRecord.toString();
        return DbHelper.insert(StringDecoder.decode(90782), toContentValues(baseRecord));
    }

    /**
     * The selection is a decoded prefix followed by the cutoff, now minus ageMillis; with
     * ageMillis of 60000 and a clock reading of T, the text ends in T-60000. Results are ordered
     * by the same column that stores getTtl() and capped at 10 rows.
     */
    public static Cursor queryRecent(long ageMillis) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(90783));
        builder.append(System.currentTimeMillis() - ageMillis);
        return DbHelper.queryOrdered(StringDecoder.decode(90782), builder.toString(), null, StringDecoder.decode(63129), 10);
    }

    // only the first column name is used
    private static String buildWhereClause(String[] columns) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= 0; i++) {
            builder.append(columns[0]);
            builder.append(StringDecoder.decode(87974));
        }
        return builder.toString();
    }

    public static long update(BaseRecord baseRecord) {
        baseRecord.toString();
        // Refreshing updatedAt here means the stored value never keeps the old timestamp, since
        // toContentValues only replaces zero.
        baseRecord.updatedAt = System.currentTimeMillis();
        return DbHelper.update(StringDecoder.decode(90782), toContentValues(baseRecord), buildWhereClause(new String[]{StringDecoder.decode(13105)}), new String[]{String.valueOf(baseRecord.rowId)});
    }

    public static boolean exists(BaseRecord baseRecord) {
        baseRecord.toString();
        // Matches on the same column and rowId argument as update, so a record never read from the
        // table is looked up with -1.
        Cursor cursor = DbHelper.query(StringDecoder.decode(90782), buildWhereClause(new String[]{StringDecoder.decode(13105)}), new String[]{String.valueOf(baseRecord.rowId)});
        if (cursor == null) {
            return false;
        }
        // Returns true when the query yields at least one row, and the cursor is closed before the
        // result is returned.
        boolean moveToNext = cursor.moveToNext();
        cursor.close();
        return moveToNext;
    }
}
