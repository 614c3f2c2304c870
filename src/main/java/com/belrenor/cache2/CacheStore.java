/*
 * Saves page records into the cache table, inserting a row for an unseen URL or updating the row
 * that already has it. savePage calls hasPage before writing, and both lock the same store object,
 * so on one instance the existence check and the write of a save cannot interleave with another
 * save. Failures surface only as printed stack traces or silent returns.
 */
package com.belrenor.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.belrenor.stats.PageRecord;

public final class CacheStore {

  public static CacheStore instance;
  public final Context context;

  public CacheStore(Context c) {
    context = c;
  }

  /**
   * A null record or a database that cannot be opened ends the call with nothing written, and any
   * exception is printed rather than rethrown, so callers get no signal of failure.
   */
  public final void savePage(final PageRecord r) {
    synchronized (this) {
      synchronized (this) {
        if (r == null) return;
        try {
          SQLiteDatabase db = CacheDbHelper.getInstance(context).getWritableDatabase();
          if (db == null)
            return;
          ContentValues values = new ContentValues();
          values.put(StringDecoder.decode(6481), r.url);
          values.put(StringDecoder.decode(6482), r.type);
          values.put(StringDecoder.decode(6483), r.time);
          values.put(StringDecoder.decode(6484), r.data);
          values.put(StringDecoder.decode(6485), r.status);
          values.put(StringDecoder.decode(6486), r.duration);
          // hasPage takes the same monitor that is already held, which Java allows because its
          // locks are reentrant. The URL decides the path: no matching row leads to an insert, and
          // a match leads to an update keyed by that URL.
          if (!hasPage(r.url)) {
            db = CacheDbHelper.getInstance(context).getWritableDatabase();
            db.insert(StringDecoder.decode(6479), null, values);
            return;
          }
          String whereClause = StringDecoder.decode(6480);
          String[] whereArgs = {r.url};
          db = CacheDbHelper.getInstance(context).getWritableDatabase();
          db.update(StringDecoder.decode(6479), values, whereClause, whereArgs);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns true when at least one row matches the URL under the stored selection. A database that
   * cannot be opened reads as "absent", and the cursor is closed on both outcomes.
   */
  public final boolean hasPage(String url) {
    synchronized (this) {
      SQLiteDatabase db = CacheDbHelper.getInstance(context).getReadableDatabase();
      if (db == null)
        return false;
      String[] columns = {StringDecoder.decode(6481)};
      String selection = StringDecoder.decode(6480);
      String[] selectionArgs = {url};
      Cursor query = db.query(StringDecoder.decode(6479), columns, selection, selectionArgs, null, null, null);
      if (query != null && query.getCount() > 0) {
        query.close();
        return true;
      }
      if (query != null) {
        query.close();
      }
      return false;
    }
  }
}
