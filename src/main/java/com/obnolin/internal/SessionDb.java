/*
 * Stores SQLite rows at schema version 4, each keyed by a numeric id and holding a joined id
 * string, a type, a status and an error value; insertEntry adds separate id-and-error rows. All
 * writes go through one single-thread executor, so they run in order off the caller's thread,
 * while both lookups read on the calling thread. insertPending snapshots the static pendingIds set
 * into a new row, updateStatus later records a status and error for it, and removeEntry strips one
 * key from a row's list and notifies a listener once that list is empty.
 */
package com.obnolin.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import evbelor.vfito.CharSequenceJoiner;

public final class SessionDb extends SQLiteOpenHelper {

  /**
   * A plain set with no lock of its own, read by insertPending on the executor thread when the
   * task runs, not when the call is made.
   */
  public static final HashSet pendingIds = new HashSet<>();

  public static SessionDb instance;
  public final ExecutorService executor;

  public SessionDb(Context context) {
    super(context, StringDecoder.decode(59211), null, 4);
    this.executor = Executors.newSingleThreadExecutor();
  }

  /**
   * Synchronized so concurrent first calls create only one helper; keeping the application context
   * avoids holding a shorter-lived context.
   */
  public static synchronized SessionDb getInstance(Context context) {
    if (instance == null) {
      instance = new SessionDb(context.getApplicationContext());
      if (DebugFlags.debugEnabled) {
        Log.d(StringDecoder.decode(32969), StringDecoder.decode(59212));
      }
    }
    return instance;
  }

  /**
   * Reads on the calling thread, so rows still queued on the executor may be missing; a row
   * matches only if its type equals type and some untrimmed part equals key.
   */
  public HashSet findIdsByKeyAndType(String key, String type) {
    HashSet result = new HashSet<>();
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(StringDecoder.decode(59213), null);
    while (cursor.moveToNext()) {
      long id = cursor.getLong(0);
      String keysStr = cursor.getString(1);
      String eventType = cursor.getString(2);
      // Calling equals on the argument means a null type throws, while a null stored type just
      // skips the row.
      if (keysStr == null || keysStr.isEmpty() || !type.equals(eventType)) continue;
      String[] parts = keysStr.split(StringDecoder.decode(587));
      int n = parts.length;
      for (int n2 = 0; n2 < n; ++n2) {
        String part = parts[n2];
        if (!part.equals(key)) continue;
        result.add(id);
        break;
      }
    }
    cursor.close();
    return result;
  }

  /**
   * Because it is queued, it lands after any insertPending already submitted for the same id,
   * which lets the update find that row.
   */
  public void updateStatus(int status, String error, long id) {
    this.executor.execute(() -> {
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(57606), status);
      values.put(StringDecoder.decode(59013), error);
      String whereClause = StringDecoder.decode(59195);
      String[] whereArgs = new String[]{String.valueOf(id)};
      db.update(StringDecoder.decode(59214), values, whereClause, whereArgs);
    });
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(StringDecoder.decode(59217));
    db.execSQL(StringDecoder.decode(59218));
    db.execSQL(StringDecoder.decode(59219));
    db.execSQL(StringDecoder.decode(59220));
    db.execSQL(StringDecoder.decode(59221));
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Each step depends only on the old version, so a version 1 database runs all three blocks in
    // order; a failing statement is swallowed and skips only the rest of its own block.
    if (oldVersion < 2) {
      try {
        db.execSQL(StringDecoder.decode(59222));
      }
      catch (Throwable throwable) {
        // empty catch block
      }
    }
    if (oldVersion < 3) {
      try {
        db.execSQL(StringDecoder.decode(59223));
        db.execSQL(StringDecoder.decode(59224));
        db.execSQL(StringDecoder.decode(59225));
      }
      catch (Throwable throwable) {
        // empty catch block
      }
    }
    if (oldVersion < 4) {
      try {
        db.execSQL(StringDecoder.decode(59226));
        db.execSQL(StringDecoder.decode(59227));
      }
      catch (Throwable throwable) {
        // empty catch block
      }
    }
  }

  /**
   * Runs the same scan as findIdsByKeyAndType but ignores the type column, comparing the argument
   * with each exact part of the joined string.
   */
  public HashSet findIdsContaining(String eventType) {
    HashSet result = new HashSet<>();
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(StringDecoder.decode(59229), null);
    while (cursor.moveToNext()) {
      long id = cursor.getLong(0);
      String keysStr = cursor.getString(1);
      if (keysStr == null || keysStr.isEmpty()) continue;
      String[] parts = keysStr.split(StringDecoder.decode(587));
      int n = parts.length;
      for (int n2 = 0; n2 < n; ++n2) {
        String part = parts[n2];
        if (!part.equals(eventType)) continue;
        result.add(id);
        break;
      }
    }
    cursor.close();
    return result;
  }

  /**
   * Queued behind earlier writes, so the method returns before the row exists.
   */
  public void insertEntry(long id, String error) {
    this.executor.execute(() -> {
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(16502), error);
      values.put(StringDecoder.decode(2735), id);
      db.insert(StringDecoder.decode(59228), null, values);
    });
  }

  /**
   * Synchronized so a direct call and one queued by removeEntryAsync cannot interleave their read
   * and rewrite, which are not in a transaction; the listener runs on the calling thread.
   */
  public synchronized void removeEntry(long id, String keyToRemove, RemovalListener listener) {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] sid = new String[]{String.valueOf(id)};
    Cursor cursor = db.rawQuery(StringDecoder.decode(59230), sid);
    String keysStr = cursor.moveToFirst() ? cursor.getString(0) : null;
    cursor.close();
    // When there is no row or the list is empty, nothing is written and the listener is not
    // called.
    if (keysStr == null || keysStr.isEmpty()) {
      return;
    }
    ArrayList<String> newList = new ArrayList<String>();
    String sep = StringDecoder.decode(587);
    String[] parts = keysStr.split(sep);
    int n = parts.length;
    for (int n2 = 0; n2 < n; ++n2) {
      String s = parts[n2];
      if (s.equals(keyToRemove)) continue;
      newList.add(s);
    }
    // With ids 5 and 8 stored, removing 8 rewrites the row to just 5; a later call removing 5
    // writes an empty string and the listener receives id.
    SQLiteDatabase writableDb = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decode(59193), CharSequenceJoiner.join(sep, newList));
    String whereClause = StringDecoder.decode(59195);
    String[] whereArgs = new String[]{String.valueOf(id)};
    writableDb.update(StringDecoder.decode(59214), values, whereClause, whereArgs);
    if (newList.isEmpty() && listener != null) {
      if (DebugFlags.debugEnabled) {
        Log.d(StringDecoder.decode(32969), StringDecoder.decode(59231));
      }
      listener.onRemoved(id);
    }
  }

  public void removeEntryAsync(long id, String keyToRemove, RemovalListener listener) {
    if (DebugFlags.debugEnabled) {
      String logMsg = new StringBuilder(StringDecoder.decode(59232)).append(id)
          .append(StringDecoder.decode(59201))
          .append(keyToRemove)
          .toString();
      Log.d(StringDecoder.decode(32969), logMsg);
    }
    // Running the synchronized removeEntry on the executor means the listener is called on that
    // worker thread.
    this.executor.execute(() -> this.removeEntry(id, keyToRemove, listener));
  }

  public void insertPending(long id, String type) {
    if (DebugFlags.debugEnabled) {
      String logMsg = new StringBuilder(StringDecoder.decode(59233)).append(id).toString();
      Log.d(StringDecoder.decode(32969), logMsg);
    }
    this.executor.execute(() -> {
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(2735), id);
      // The snapshot is taken when the task runs, so ids added or removed between the call and
      // this point are included.
      String idsStr = CharSequenceJoiner.join(StringDecoder.decode(587), pendingIds);
      values.put(StringDecoder.decode(59193), idsStr);
      values.put(StringDecoder.decode(1288), type);
      // New rows start with status 0 and a null error until updateStatus records an outcome.
      values.put(StringDecoder.decode(57606), 0);
      values.put(StringDecoder.decode(59013), (String)null);
      db.insert(StringDecoder.decode(59214), null, values);
      if (DebugFlags.debugEnabled) {
        Log.d(StringDecoder.decode(32969), new StringBuilder(StringDecoder.decode(59215)).append(idsStr).append(StringDecoder.decode(59216)).append(type).toString());
      }
    });
  }
}
