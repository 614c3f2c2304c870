package com.kwai.network.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SDK database of one table: it is created with the statement the subclass (LaunchEvent) names.
 */
public class EventBase extends SQLiteOpenHelper {
    public final String createSql;

    public EventBase(Context context, String name, int version, String createSql) {
        super(context, name, null, version);
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    /** The table's layout has one version so far, so an upgrade keeps it as it is. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
