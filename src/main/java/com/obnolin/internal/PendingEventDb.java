/*
 * Keeps a SQLite table of rows, each pairing a numeric id with a snapshot of the pending ids
 * joined into one string, and later removes single values from those strings. Inserts, removals
 * and the contains-lookup all run on one single-thread executor, so they execute one at a time in
 * submission order. addPendingId captures the shared pendingIds set when it is called. removeEntry
 * trims one value from a row and notifies a callback once that row's list is empty.
 * findIdsContaining blocks its caller until the scan on the executor finishes, while
 * deleteOlderThan reads on the calling thread.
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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import evbelor.vfito.CharSequenceJoiner;
import evbelor.vfito.DebugLogger;
import evbelor.vfito.LogBuilder;

public final class PendingEventDb extends SQLiteOpenHelper {

  /**
   * Shared across threads, so it is wrapped as a synchronized set, but iterating it still needs an
   * explicit lock on the set itself, as addPendingId takes.
   */
  public static final Set pendingIds = Collections.synchronizedSet(new HashSet());

  public static PendingEventDb instance;
  /**
   * A single worker thread means queued inserts, removals and scans never overlap and run in the
   * order they were submitted.
   */
  public final ExecutorService executor;

  public PendingEventDb(Context context) {
    // Schema version 3, so an existing database below that version is rebuilt by onUpgrade.
    super(context, StringDecoder.decode(59188), null, 3);
    this.executor = Executors.newSingleThreadExecutor();
  }

  public void addPendingId(long id) {
    if (DebugFlags.debugEnabled) {
      String logMsg = LogBuilder.start(StringDecoder.decode(59189), id, StringDecoder.decode(59190))
          .append(PendingEventDb.pendingIds)
          .toString();
      Log.d(StringDecoder.decode(32916), logMsg);
    }
    String joinedIds;
    // Joining iterates the set, so it is done under the set's own lock; the string is fixed before
    // queueing, so later changes to the set do not affect this row.
    synchronized (PendingEventDb.pendingIds) {
      joinedIds = CharSequenceJoiner.join(StringDecoder.decode(587), PendingEventDb.pendingIds);
    }
    if (DebugFlags.debugEnabled) {
      DebugLogger.logDebug(StringDecoder.decode(59191), joinedIds, StringDecoder.decode(32916));
    }
    // The insert runs later on the executor, and this method returns before the row is written.
    this.executor.execute(() -> {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(StringDecoder.decode(2735), id);
		values.put(StringDecoder.decode(59193), joinedIds);
		db.insert(StringDecoder.decode(59194), null, values);
		if (DebugFlags.debugEnabled) {
			DebugLogger.logDebug(StringDecoder.decode(59208), joinedIds, StringDecoder.decode(32916));
		}
    });
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(StringDecoder.decode(59197));
    db.execSQL(StringDecoder.decode(59198));
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Below version 3, one extra statement runs before the same two statements onCreate uses.
    if (oldVersion < 3) {
      db.execSQL(StringDecoder.decode(59199));
      db.execSQL(StringDecoder.decode(59197));
      db.execSQL(StringDecoder.decode(59198));
    }
  }

  /**
   * The callback fires on the executor thread only when the row exists, its string is non-empty
   * and nothing is left after filtering; with ids 7 and 9 stored, removing 7 leaves 9 and no
   * callback, then removing 9 writes an empty string and the callback gets id.
   */
  public void removeEntry(long id, String target, CompletionCallback callback) {
    if (DebugFlags.debugEnabled) {
      String logMsg = new StringBuilder(StringDecoder.decode(59200)).append(id)
          .append(StringDecoder.decode(59201))
          .append(target)
          .toString();
      Log.d(StringDecoder.decode(32916), logMsg);
    }
    this.executor.execute(() -> {
      String sep = StringDecoder.decode(587);
		SQLiteDatabase db = this.getWritableDatabase();
		// The read and the rewrite share one transaction, so the filtered list replaces exactly
		// the value that was read.
		db.beginTransaction();
		try {
			String[] sid = {String.valueOf(id)};
			Cursor cursor = db.rawQuery(StringDecoder.decode(59192), sid);
			String keysStr = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			// A missing row or empty string writes nothing but still commits the empty transaction
			// further down.
			if (keysStr != null && !keysStr.isEmpty()) {
				// String.split treats the separator as a regular expression and drops trailing
				// empty parts.
				String[] parts = keysStr.split(sep);
				ArrayList<String> newList = new ArrayList<String>();
				for (String s : parts) {
					if (!s.equals(target)) {
						newList.add(s);
					}
				}
				ContentValues values = new ContentValues();
				values.put(StringDecoder.decode(59193), CharSequenceJoiner.join(sep, newList));
				String[] whereArgs = new String[]{String.valueOf(id)};
				db.update(StringDecoder.decode(59194), values, StringDecoder.decode(59195), whereArgs);
				// Marked successful before the callback, but the commit only happens in the
				// finally block, after the callback has returned.
				db.setTransactionSuccessful();
				if (newList.isEmpty() && callback != null) {
					if (DebugFlags.debugEnabled) {
						Log.d(StringDecoder.decode(32916), StringDecoder.decode(59196));
					}
					callback.onComplete(id);
				}
				return;
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
    });
  }

  /**
   * Scanning on the executor means every write queued earlier is already applied; unlike
   * removeEntry, each part is trimmed before comparing, so surrounding whitespace still matches.
   */
  public HashSet findIdsContaining(String target) {
    HashSet result = new HashSet();
    CountDownLatch latch = new CountDownLatch(1);
    this.executor.execute(() -> {
      String sep = StringDecoder.decode(587);
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(StringDecoder.decode(59204), null);
			if (DebugFlags.debugEnabled) {
				Log.d(StringDecoder.decode(32916), new StringBuilder(StringDecoder.decode(59203)).append(target).toString());
			}
			while (cursor.moveToNext()) {
				long id = cursor.getLong(0);
				String keysStr = cursor.getString(1);
				if (DebugFlags.debugEnabled) {
					Log.d(StringDecoder.decode(32916), StringDecoder.decode(59205) + id + StringDecoder.decode(59206) + keysStr);
				}
				if (keysStr == null || keysStr.isEmpty()) continue;
				String[] parts = keysStr.split(sep);
				int n = parts.length;
				int n2 = 0;
				while (n2 < n) {
					String part = parts[n2];
					if (part.trim().equals(target)) {
						result.add(id);
						if (DebugFlags.debugEnabled) {
							Log.d(StringDecoder.decode(32916), StringDecoder.decode(59207) + id);
						}
						// One match per row is enough, and ids go into a set, so a row is never
						// added twice.
						break;
					}
					++n2;
				}
			}
			cursor.close();
		} finally {
			// Counting down in finally releases the waiting caller even if the query throws; the
			// exception stays on the executor thread and the caller gets whatever ids were
			// collected.
			latch.countDown();
		}
    });
    // Wait for the query on the executor thread to finish.
    boolean interrupted = false;
    while (true) {
      try {
        // An interrupt does not end the wait early; it is restored once the scan has finished.
        latch.await();
        break;
      }
      catch (InterruptedException interruptedException) {
        interrupted = true;
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
    if (DebugFlags.debugEnabled) {
      Log.d(StringDecoder.decode(32916), new StringBuilder(StringDecoder.decode(59202)).append(result.size()).toString());
    }
    // The latch's countDown and await pair makes the executor's additions to result visible on
    // this thread.
    return result;
  }

  public int deleteOlderThan(int days) {
    // days is widened to long before multiplying, so 30 days gives 2,592,000,000 ms, which is
    // beyond int range.
    long cutoffTimestamp = System.currentTimeMillis() - (long)days * 86400000L;
	// Unlike the other methods, this runs on the calling thread, outside the executor queue.
	SQLiteDatabase db = this.getReadableDatabase();
	String[] args = new String[]{String.valueOf(cutoffTimestamp)};
	Cursor cursor = db.rawQuery(StringDecoder.decode(59209), args);
	int count = 0;
	// When the query yields no row, the count stays 0.
	if (cursor.moveToFirst()) {
		count = cursor.getInt(0);
	}
	cursor.close();
	if (DebugFlags.debugEnabled) {
		Log.d(StringDecoder.decode(32916), new StringBuilder(StringDecoder.decode(59210)).append(days).append(StringDecoder.decode(32968)).append(count).toString());
	}
	return count;
  }
}
