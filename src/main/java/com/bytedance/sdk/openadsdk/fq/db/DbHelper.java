/*
 * Hands out one cached SQLiteOpenHelper per process at schema version 1, created lazily by the
 * first caller of the static open methods. The main process uses one database name, and any other
 * process uses a name built from its process name, so each process works on its own file.
 * openReadable and openWritable return an open database or null and never throw. Creating the
 * database runs one statement in onCreate. A downgrade runs one formatted statement per listed
 * table and then onCreate again, while an upgrade runs nothing.
 */
package com.bytedance.sdk.openadsdk.fq.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.monitor.MonitorStore;

import java.util.ArrayList;

/**
 * 描述：DB 实现类
 */

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Kept from the constructor; no code in this class reads it back.
     */
    final Context context;
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a helper that is
     * only partly built.
     */
    private static volatile DbHelper instance;

    /**
     * Version 1 goes to SQLiteOpenHelper, which compares it with the version stored in the file to
     * choose onCreate, onUpgrade or onDowngrade; the null factory selects the default cursor.
     */
    private DbHelper(Context context, String s) {
        super(context, s, null, 1);
        this.context = context;
    }

    /**
     * The first call may create the file and run onCreate inside getReadableDatabase; any failure
     * there, or a closed database, comes back as null, so callers must check the result.
     */
    public static SQLiteDatabase openReadable() {
        try {
            SQLiteOpenHelper helper = getInstance();
            if (helper != null) {
                SQLiteDatabase database = helper.getReadableDatabase();
                if (database.isOpen()) {
                    return database;
                }
            }
        } catch (Throwable e) {
            Log.i(StringDecoder.d(53786), e.getMessage());
        }
        return null;
    }

    /**
     * Any failure, including one rethrown from onCreate or onDowngrade, is caught below and turned
     * into a null return.
     */
    public static SQLiteDatabase openWritable() {
        try {
            SQLiteOpenHelper helper = getInstance();
            if (helper != null) {
                SQLiteDatabase database = helper.getWritableDatabase();
                if (database.isOpen()) {
                    return database;
                }
            }
        } catch (Throwable e) {
            Log.i(StringDecoder.d(53786), e.getMessage());
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // A failure here is logged and rethrown, so the helper does not finish without the
            // table being created.
            sqLiteDatabase.execSQL(StringDecoder.d(53789));
        } catch (Throwable e) {
            Log.e(StringDecoder.d(53786), e.getMessage());
            throw e;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Drops every table except the two names skipped in listTables, then runs onCreate again. Any
     * exception is rethrown.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // SQLiteOpenHelper calls this method only when the stored version is above the code's
            // version, so the else branch is reached only by a direct call.
            if (oldVersion > newVersion) {
                dropTables(database);
                onCreate(database);
            } else {
                onCreate(database);
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * listTables never returns null, so an empty list simply runs nothing; each name is put into
     * the format string with String.format and run as its own statement.
     */
    private void dropTables(SQLiteDatabase db) {
        ArrayList<String> tableNames = listTables(db);

        if (tableNames != null && tableNames.size() > 0) {
            for (String tableName : tableNames) {
                db.execSQL(String.format(StringDecoder.d(27691), tableName));
            }
        }
    }

    /**
     * Takes each name from column 0 of the query result. If the query fails, the names read before
     * the failure are still returned, so the result is never null.
     */
    private ArrayList<String> listTables(SQLiteDatabase db) {
        ArrayList<String> currentTableNames = new ArrayList<String>();

        try {

            final Cursor cursor = db.rawQuery(StringDecoder.d(27690), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String name = cursor.getString(0);

                    if (name.equals(StringDecoder.d(12051)) || name.equals(StringDecoder.d(25170))) {
                        continue; // skip
                    }

                    currentTableNames.add(name);
                }
                // The cursor is closed only after the loop has finished.
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils2.error(StringDecoder.d(53786), e.getMessage());
        }

        return currentTableNames;
    }

    /**
     * Double-checked locking; the first caller's process fixes the database name for the life of
     * the process, and MonitorStore must already hold a context.
     */
    private static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    if (ProcessUtils.isMainProcess(MonitorStore.getContext())) {
                        instance = new DbHelper(MonitorStore.getContext(), StringDecoder.d(53787));
                    } else {
                        // Prefix, process name and suffix are joined, so two non-main processes
                        // never share a database file.
                        instance = new DbHelper(MonitorStore.getContext(), StringDecoder.d(53788) + ProcessUtils.getProcessName(MonitorStore.getContext()) + StringDecoder.d(27688));
                    }
                }
            }
        }
        return instance;
    }
}
