/*
 * Creates and versions the SQLite file behind DatabaseManager, using a decoded database name and
 * schema version 1. Schema statements come from SqlScripts under two decoded keys: one list
 * creates the tables, the other drops them. On any version change, up or down, it drops and then
 * recreates everything, so stored rows are lost. Each callback first checks that the connection is
 * open and writable.
 */
package com.mbridge.msdk.config.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.StringDecoder;

import java.util.ArrayList;

class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        super(context, StringDecoder.decode(81368), null, 1);
    }

    /**
     * Runs the statements in list order, so any table that depends on another must come after it
     * in the script. A null or empty list leaves the database untouched.
     */
    private void createTables(SQLiteDatabase database) {
        ArrayList<String> tables = SqlScripts.getStatements(StringDecoder.decode(31437));
        if (tables == null || tables.isEmpty()) {
            return;
        }
        for (String table : tables) {
            database.execSQL(table);
        }
    }

    private void dropTables(SQLiteDatabase database) {
        ArrayList<String> tables = SqlScripts.getStatements(StringDecoder.decode(81369));
        if (tables == null || tables.isEmpty()) {
            return;
        }
        for (String table : tables) {
            database.execSQL(table);
        }
    }

    private boolean isWritable(SQLiteDatabase database) {
        return database != null && database.isOpen() && !database.isReadOnly();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (isWritable(database)) {
            createTables(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (isWritable(database)) {
            dropTables(database);
            createTables(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (isWritable(database)) {
            dropTables(database);
            createTables(database);
        }
    }

}
