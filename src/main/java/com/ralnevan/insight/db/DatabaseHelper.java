/*
 * Opens the SQLite database at version 1 and creates the Dart event table when the database is
 * first made; onUpgrade is empty, so raising the version leaves existing tables untouched.
 */
package com.ralnevan.insight.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.StringDecoder;
import com.ralnevan.insight.db.table.DartEventTable;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decode(34553), null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        new DartEventTable().createTable(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
