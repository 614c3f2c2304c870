/*
 * Saves StoredTask objects as rows through DbHelper, one row per task id. Each row holds the URL,
 * the background flag as 1 or 0, retry count, priority, tag, error codes and errors. Lookups
 * rebuild tasks from cursor rows, restoring the retry count and both error histories but not the
 * current error code or cancelled flag. insert writes through DbHelper.update on the row matching
 * the id, while update adds a row through DbHelper.insert. The scheduler calls update when first
 * storing a new task and insert when writing back a retried one.
 */
package com.bytedance.sdk.component.cache.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.track.core.db.sqlite.DbHelper;

import java.util.LinkedList;
import java.util.List;

public class TaskDatabase implements TaskStore {
    /**
     * Passed to every DbHelper call.
     */
    private Context context;

    public TaskDatabase(Context context) {
        this.context = context;
    }

    public static String getTableName() {
        return StringDecoder.decode(35348);
    }

    @Override
    public void insert(StoredTask storedTask) {
        // Puts all eight columns, including null error histories.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(745), storedTask.getId());
        contentValues.put(StringDecoder.decode(97), storedTask.getUrl());
        contentValues.put(StringDecoder.decode(35349), Integer.valueOf(storedTask.isBackground() ? 1 : 0));
        contentValues.put(StringDecoder.decode(35350), Integer.valueOf(storedTask.getRetryCount()));
        contentValues.put(StringDecoder.decode(1281), storedTask.getErrorCodes());
        contentValues.put(StringDecoder.decode(13794), storedTask.getErrors());
        contentValues.put(StringDecoder.decode(35351), Integer.valueOf(storedTask.getPriority()));
        contentValues.put(StringDecoder.decode(84), storedTask.getTag());
        // The selection clause is decoded, with the task id as its only argument.
        DbHelper.update(this.context, StringDecoder.decode(35352), contentValues, StringDecoder.decode(8552), new String[]{storedTask.getId()});
    }

    @Override
    public void delete(StoredTask storedTask) {
        // Uses the same id selection as the writes and lookups.
        DbHelper.delete(this.context, StringDecoder.decode(35352), StringDecoder.decode(8552), new String[]{storedTask.getId()});
    }

    @Override
    public StoredTask findById(String id) {
        // Only the first matching row is read.
        Cursor cursor = DbHelper.query(this.context, StringDecoder.decode(35352), null, StringDecoder.decode(8552), new String[]{id}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            StoredTask storedTask;
            try {
                String taskId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(745)));
                String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(97)));
                boolean background = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35349))) > 0;
                int retryCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35350)));
                int priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35351)));
                String tag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(84)));
                String errorCodes = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1281)));
                String errors = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(13794)));
                storedTask = new StoredTask(taskId, url, background, priority, tag);
                storedTask.setRetryCount(retryCount);
                // Empty histories stay null rather than becoming empty strings.
                if (!TextUtils.isEmpty(errorCodes)) {
                    storedTask.setErrorCodes(errorCodes);
                }
                if (!TextUtils.isEmpty(errors)) {
                    storedTask.setErrors(errors);
                }
            } catch (Throwable th) {
                try {
                    th.getMessage();
                } finally {
                    cursor.close();
                }
                return null;
            }
            cursor.close();
            return storedTask;
        }
        // A null cursor or no matching row also gives null.
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public List<StoredTask> loadAll() {
        LinkedList<StoredTask> linkedList = new LinkedList<>();
        Cursor cursor = DbHelper.query(this.context, StringDecoder.decode(35352), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(745)));
                    String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(97)));
                    boolean background = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35349))) > 0;
                    int retryCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35350)));
                    int priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(35351)));
                    String tag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(84)));
                    String errorCodes = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1281)));
                    String errors = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(13794)));
                    StoredTask storedTask = new StoredTask(id, url, background, priority, tag);
                    storedTask.setRetryCount(retryCount);
                    if (!TextUtils.isEmpty(errorCodes)) {
                        storedTask.setErrorCodes(errorCodes);
                    }
                    if (!TextUtils.isEmpty(errors)) {
                        storedTask.setErrors(errors);
                    }
                    linkedList.add(storedTask);
                }
            } catch (Throwable th) {
                // Return whatever was read before the failure.
                cursor.close();
                return linkedList;
            }
            cursor.close();
        }
        return linkedList;
    }

    @Override
    public void update(StoredTask storedTask) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(745), storedTask.getId());
        contentValues.put(StringDecoder.decode(97), storedTask.getUrl());
        contentValues.put(StringDecoder.decode(35349), Integer.valueOf(storedTask.isBackground() ? 1 : 0));
        contentValues.put(StringDecoder.decode(35350), Integer.valueOf(storedTask.getRetryCount()));
        contentValues.put(StringDecoder.decode(35351), Integer.valueOf(storedTask.getPriority()));
        contentValues.put(StringDecoder.decode(84), storedTask.getTag());
        contentValues.put(StringDecoder.decode(1281), storedTask.getErrorCodes());
        contentValues.put(StringDecoder.decode(13794), storedTask.getErrors());
        DbHelper.insert(this.context, StringDecoder.decode(35352), contentValues);
    }
}
