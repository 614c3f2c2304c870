/*
 * Deletes task rows by a list of string ids and reads the latest rows back as TaskRecord objects,
 * both through DbHelper against the same table. The delete uses the shared fragment scheme with
 * the ids as arguments. The read orders by a decoded column, caps the result at limit rows and
 * returns an empty list on a null cursor.
 */
package sg.bigo.ads.dao;

import android.database.Cursor;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.common.utils.CommonInitializer;
import sg.bigo.ads.db.DbHelper;
import sg.bigo.ads.model.TaskRecord;

public final class TaskDao {
    public static long deleteByIds(List<String> list) {
        list.size();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(90778));
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? StringDecoder.decode(532) : StringDecoder.decode(31809));
        }
        builder.append(StringDecoder.decode(323));
        return DbHelper.delete(StringDecoder.decode(19869), builder.toString(), list.toArray(new String[0]));
    }

    public static List<TaskRecord> queryLatest(int limit) {
        Cursor cursor = DbHelper.queryOrdered(StringDecoder.decode(19869), null, null, StringDecoder.decode(90779), limit);
        ArrayList<TaskRecord> arrayList = new ArrayList<>();
        if (cursor == null) {
            return arrayList;
        }
        cursor.getCount();
        // Each row becomes one TaskRecord in cursor order, and the cursor is closed once the loop
        // ends.
        while (cursor.moveToNext()) {
            arrayList.add(new TaskRecord(cursor));
            CommonInitializer.ensureInitialized();
        }
        cursor.close();
        return arrayList;
    }
}
