package com.mbridge.msdk.config.component.load.downloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.StringDecoder;

/**
 * Opens the download records' database for SqliteDownloadStore. Its one table holds the columns
 * DownloadRecord writes and reads, named by the same decoder calls.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + StringDecoder.decode(22963) + " ("
                + StringDecoder.decode(625) + " TEXT, "
                + StringDecoder.decode(22488) + " TEXT, "
                + StringDecoder.decode(22964) + " INTEGER, "
                + StringDecoder.decode(22965) + " INTEGER, "
                + StringDecoder.decode(22966) + " INTEGER, "
                + StringDecoder.decode(22967) + " INTEGER, "
                + StringDecoder.decode(5546) + " TEXT, "
                + StringDecoder.decode(526) + " TEXT, "
                + StringDecoder.decode(2512) + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
