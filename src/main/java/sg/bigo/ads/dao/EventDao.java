/*
 * Stores, deletes and reads event rows in one table through DbHelper, converting between
 * EventRecord objects and ContentValues or Cursor rows. Writes go through insert, which fills zero
 * timestamps with the current time. Reads go through queryLatest or queryByPair, which share the
 * same ordering column, row limit and cursor-to-list loop. Deletions work either by a single
 * numeric row id or by a list of string ids bound as selection arguments.
 */
package sg.bigo.ads.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.common.utils.CommonInitializer;
import sg.bigo.ads.db.DbHelper;
import sg.bigo.ads.model.EventRecord;

public final class EventDao {
    /**
     * The id is appended straight onto the selection text, so no selection arguments are passed.
     */
    public static long deleteById(long id) {
        return DbHelper.delete(StringDecoder.decode(90777), StringDecoder.decode(90776).concat(String.valueOf(id)), null);
    }

    public static long deleteByIds(List<String> list) {
        list.size();
        // The selection is a decoded prefix, then one fragment per id, then a closing fragment;
        // the first id gets a different fragment from the rest. The ids go in as the argument
        // array, so fragments and arguments have the same count. With three ids the text is
        // prefix, first fragment, two repeat fragments, closing fragment. An empty list adds no
        // fragments and passes an empty array.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(90778));
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? StringDecoder.decode(532) : StringDecoder.decode(31809));
        }
        builder.append(StringDecoder.decode(323));
        return DbHelper.delete(StringDecoder.decode(90777), builder.toString(), list.toArray(new String[0]));
    }

    public static long insert(EventRecord eventRecord) {
        eventRecord.toString();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(63119), eventRecord.tag);
        contentValues.put(StringDecoder.decode(12979), eventRecord.message);
        contentValues.put(StringDecoder.decode(7303), Integer.valueOf(eventRecord.level));
        contentValues.put(StringDecoder.decode(731), eventRecord.extra);
        long createdAt = eventRecord.createdAt;
        // A zero createdAt is treated as unset and replaced with the current time, while any
        // nonzero value is stored unchanged; updatedAt below follows the same rule.
        if (createdAt == 0) {
            createdAt = System.currentTimeMillis();
        }
        contentValues.put(StringDecoder.decode(19871), Long.valueOf(createdAt));
        long updatedAt = eventRecord.updatedAt;
        if (updatedAt == 0) {
            updatedAt = System.currentTimeMillis();
        }
        contentValues.put(StringDecoder.decode(17279), Long.valueOf(updatedAt));
        return DbHelper.insert(StringDecoder.decode(90777), contentValues);
    }

    public static List<EventRecord> queryLatest(int limit) {
        // With no selection or arguments every row is a candidate, sorted by the decoded ordering
        // column and capped at limit rows.
        Cursor cursor = DbHelper.queryOrdered(StringDecoder.decode(90777), null, null, StringDecoder.decode(90779), limit);
        ArrayList<EventRecord> arrayList = new ArrayList<>();
        // A null cursor yields an empty list rather than null, so callers can iterate without a
        // check.
        if (cursor == null) {
            return arrayList;
        }
        cursor.getCount();
        while (cursor.moveToNext()) {
            arrayList.add(new EventRecord(cursor));
            CommonInitializer.ensureInitialized();
        }
        // The cursor is closed only after the loop has copied each row into an EventRecord.
        cursor.close();
        return arrayList;
    }

    public static List<EventRecord> queryByPair(int limit, String first, String second, boolean useFirstSelection) {
        String selection;
        // The flag only picks which of two decoded selections is used; both receive the same two
        // arguments, first then second, in that order.
        if (useFirstSelection) {
            selection = StringDecoder.decode(90780);
        } else {
            selection = StringDecoder.decode(90781);
        }
        Cursor cursor = DbHelper.queryOrdered(StringDecoder.decode(90777), selection, new String[]{first, second}, StringDecoder.decode(90779), limit);
        ArrayList<EventRecord> arrayList = new ArrayList<>();
        if (cursor == null) {
            return arrayList;
        }
        cursor.getCount();
        while (cursor.moveToNext()) {
            arrayList.add(new EventRecord(cursor));
            CommonInitializer.ensureInitialized();
        }
        cursor.close();
        return arrayList;
    }
}
