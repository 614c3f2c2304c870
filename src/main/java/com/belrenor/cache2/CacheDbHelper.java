/*
 * Opens the SQLite database that backs the page cache through one shared helper at schema version
 * 3, creating the base table on first use and replaying the upgrade steps in order. Its read and
 * write accessors swallow open failures and return null, so every caller must check the handle
 * before using it.
 */
package com.belrenor.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.StringDecoder;

public final class CacheDbHelper extends SQLiteOpenHelper {

  public static CacheDbHelper instance;

  public CacheDbHelper(Context c) {
    super(c, StringDecoder.decode(58677), null, 3);
  }

  public static CacheDbHelper getInstance(Context c) {
    // The first caller's context builds the helper; later calls return that same instance whatever
    // context they pass.
    if (instance == null) instance = new CacheDbHelper(c);
    return instance;
  }

  @Override
  public final SQLiteDatabase getReadableDatabase() {
    SQLiteDatabase db = null;
    try {
      db = super.getReadableDatabase();
    } catch (Exception e) {
    }
    return db;
  }

  @Override
  public final synchronized SQLiteDatabase getWritableDatabase() {
    SQLiteDatabase db = null;
    try {
      db = super.getWritableDatabase();
    } catch (Exception e) {
    }
    return db;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    try {
      db.execSQL(StringDecoder.decode(58678));
      // A new database replays the upgrades from version 1 to 3, so a fresh install ends with the
      // same schema as an upgraded one.
      onUpgrade(db, 1, 3);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }

  /**
   * The empty body replaces the base class default, which throws on a downgrade, so a newer
   * database file is opened unchanged.
   */
  @Override
  public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    int version = oldVersion;
    // Steps one version at a time: old 1 and new 3 visit 1 and 2 and run only the statement at 2,
    // while old 3 runs nothing.
    while (version < newVersion) {
      if (version == 2) {
        db.execSQL(StringDecoder.decode(58679));
      }
      version++;
    }
  }
}
