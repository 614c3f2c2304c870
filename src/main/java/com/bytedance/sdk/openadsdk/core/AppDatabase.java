package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.track.core.db.sqlite.DbHelper;

/**
 * The SDK's database (bidding's EventDbConfig opens the event engine's through it): one per process, on the
 * tracking database that track.core.db.sqlite.DbHelper keeps.
 */
public class AppDatabase {

    private static volatile AppDatabase instance;

    private final Helper helper;

    private AppDatabase(Context context) {
        this.helper = new Helper(context);
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(context);
                }
            }
        }
        return instance;
    }

    public Helper getHelper() {
        return helper;
    }

    public static class Helper {

        private final Context context;

        Helper(Context context) {
            this.context = context;
        }

        /** The open database, or null when it can't be opened. */
        public SQLiteDatabase openDatabase() {
            return DbHelper.getDatabase(context);
        }
    }
}
