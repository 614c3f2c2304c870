/*
 * Stores queued tracker events in one SQLite table, whose name is given at construction, and moves
 * rows between status values. Every public method locks the same object and opens the writable
 * database. It returns a fallback (-1, null, 0 or nothing) when the helper is null or the database
 * is missing, closed or read-only. The work runs inside a transaction marked successful only after
 * its statements finish, so an exception rolls back the whole call. Errors are logged only when
 * DebugFlags.DEBUG is set.
 */
package com.mbridge.msdk.tracker;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

import java.util.List;

class TrackerDao {
   private final TrackerDbHelper dbHelper;
   /**
    * Serializes the public methods of this instance so their transactions do not interleave.
    */
   private final Object lock = new Object();
   private final String tableName;

   public TrackerDao(TrackerDbHelper dbHelper, String tableName) {
      this.dbHelper = dbHelper;
      this.tableName = tableName;
   }

   private static void beginTransaction(SQLiteDatabase database) {
      // A null database is skipped and exceptions are swallowed, so callers go on even when no
      // transaction was started.
      if (!TrackUtils.isNull(database)) {
         try {
            database.beginTransaction();
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43397), e);
            }
         }
      }
   }

   private static void endTransaction(SQLiteDatabase database) {
      // Checks inTransaction first so a failed begin does not make the end throw; ending without a
      // prior setSuccessful rolls the changes back.
      if (!TrackUtils.isNull(database) && database.inTransaction()) {
         try {
            database.endTransaction();
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43398), e);
            }
         }
      }
   }

   private static boolean isUnusable(SQLiteDatabase database) {
      // Read-only counts as unusable, so even the query methods give up in that case.
      return database == null || !database.isOpen() || database.isReadOnly();
   }

   private static void setSuccessful(SQLiteDatabase database) {
      if (!TrackUtils.isNull(database)) {
         try {
            database.setTransactionSuccessful();
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43399), e);
            }
         }
      }
   }

   /**
    * Deletes rows matching the decoded selection, with its two arguments bound to -1 and 2.
    * Returns the deleted row count, or -1 when the database is unavailable or the delete throws.
    */
   public int deleteInvalid() {
      Object object = this.lock;
      int ret = -1;
      synchronized(object) {
         if (!TrackUtils.isNull(this.dbHelper)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43401) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return ret;
            } else {
               try {
                  beginTransaction(database);
                  String where = StringDecoder.decode(43402);
                  String[] args = new String[]{String.valueOf(-1), String.valueOf(2)};
                  ret = database.delete(this.tableName, where, args);
                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43400) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

               return ret;
            }
         } else {
            return -1;
         }
      }
   }

   /**
    * Writes one row combining the event's own fields with its queue state, and returns the new row
    * id, or -1 on any failure.
    */
   public long insert(QueuedEvent queuedEvent) {
      Object object = this.lock;
      long result = -1L;
      synchronized(object) {
         if (!TrackUtils.isNull(this.dbHelper)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43404) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return result;
            } else {
               try {
                  beginTransaction(database);
                  ContentValues values = new ContentValues(16);
                  TrackerEvent event = queuedEvent.getEvent();
                  values.put(StringDecoder.decode(53), event.getKey());
                  values.put(StringDecoder.decode(185), event.getStatus());
                  values.put(StringDecoder.decode(16506), event.getTime());
                  // toString is called on getJson(), so a null JSON throws, is caught, and the
                  // insert returns -1.
                  values.put(StringDecoder.decode(17082), event.getJson().toString());
                  values.put(StringDecoder.decode(6666), event.getPriority());
                  values.put(StringDecoder.decode(1265), queuedEvent.getStatus());
                  values.put(StringDecoder.decode(43405), queuedEvent.getRetryCount());
                  values.put(StringDecoder.decode(660), event.getSessionId());
                  // Both flags are stored inverted: 1 when isPending() or isLocked() is false, and
                  // 0 when it is true.
                  values.put(StringDecoder.decode(43406), !queuedEvent.isPending() ? 1 : 0);
                  values.put(StringDecoder.decode(43407), !queuedEvent.isLocked() ? 1 : 0);
                  values.put(StringDecoder.decode(43408), queuedEvent.getTime());
                  result = database.insert(this.tableName, null, values);
                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43403) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

               return result;
            }
         } else {
            return -1L;
         }
      }
   }

   /**
    * Returns up to limit rows matching the decoded selection, with arguments 0 and 3, in the
    * decoded order. Returns null when the database is unavailable or the query throws.
    */
   public List<QueuedEvent> queryPending(int limit) {
      Object object = this.lock;
      synchronized(object) {
         if (!TrackUtils.isNull(this.dbHelper)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43410) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return null;
            } else {
               Cursor cursor = null;
               List<QueuedEvent> items = null;

               try {
                  beginTransaction(database);
                  String where = StringDecoder.decode(43402);
                  String[] args = new String[]{String.valueOf(0), String.valueOf(3)};
                  String orderBy = StringDecoder.decode(43411);
                  cursor = database.query(this.tableName, null, where, args, null, null, orderBy, String.valueOf(limit));
                  // The rows are read before the finally block closes the cursor, which happens
                  // after the transaction ends.
                  items = TrackUtils.readItems(cursor);
                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43409) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
                  TrackUtils.closeQuietly(cursor);
               }

               return items;
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Writes each item's status and retry count to its row by id, plus its tag when non-empty, so
    * an empty tag leaves the stored value unchanged. All updates share one transaction, so one
    * exception rolls back the whole batch. A null or empty list does nothing.
    */
   public void updateStatus(List<QueuedEvent> items) {
      synchronized(this.lock) {
         if (!TrackUtils.isNull(this.dbHelper) && !TrackUtils.isEmpty(items)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43412) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return;
            } else {
               try {
                  beginTransaction(database);

                  for(QueuedEvent item : items) {
                     ContentValues values = new ContentValues();
                     values.put(StringDecoder.decode(1265), item.getStatus());
                     values.put(StringDecoder.decode(43405), item.getRetryCount());
                     String errorMsg = item.getTag();
                     if (!TextUtils.isEmpty(errorMsg)) {
                        values.put(StringDecoder.decode(43413), errorMsg);
                     }

                     String where = StringDecoder.decode(23026);
                     // An id that matches no row updates nothing and raises no error.
                     String[] args = new String[]{item.getId()};
                     database.update(this.tableName, values, where, args);
                  }

                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43414) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

            }
         }
      }
   }

   /**
    * Counts the rows matching the same decoded selection as queryPending, with its arguments in
    * the order 3, 0, by loading every matching row. Returns 0 for no match, an unusable database
    * or an error.
    */
   public int countReady() {
      synchronized(this.lock) {
         if (!TrackUtils.isNull(this.dbHelper)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43416) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return 0;
            } else {
               int count = 0;
               Cursor cursor = null;

               try {
                  beginTransaction(database);
                  String selection = StringDecoder.decode(43402);
                  String[] args = new String[]{String.valueOf(3), String.valueOf(0)};
                  cursor = database.query(this.tableName, null, selection, args, null, null, null, null);
                  // moveToNext fails on an empty result and leaves count at 0; otherwise getCount
                  // gives the full number of rows, not the cursor position.
                  if (cursor != null && cursor.moveToNext()) {
                     count = Math.max(cursor.getCount(), 0);
                  }

                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43415) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
                  TrackUtils.closeQuietly(cursor);
               }

               return count;
            }
         } else {
            return 0;
         }
      }
   }

   /**
    * Sets the status column, the one insert fills from getStatus(), to 1 for each item's row by
    * id, all in one transaction.
    */
   public void markAsReady(List<QueuedEvent> items) {
      synchronized(this.lock) {
         if (!TrackUtils.isNull(this.dbHelper) && !TrackUtils.isEmpty(items)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43417) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return;
            } else {
               try {
                  beginTransaction(database);

                  for(QueuedEvent item : items) {
                     ContentValues values = new ContentValues();
                     values.put(StringDecoder.decode(1265), 1);
                     String where = StringDecoder.decode(23026);
                     String[] args = new String[]{item.getId()};
                     database.update(this.tableName, values, where, args);
                  }

                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43418) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

            }
         }
      }
   }

   /**
    * Bulk update with no item list: rows matching the decoded selection bound to 1 get status 3
    * and a fixed decoded message, written to the column that updateStatus fills from getTag().
    */
   public void markAllDone() {
      synchronized(this.lock) {
         if (!TrackUtils.isNull(this.dbHelper)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43420) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return;
            } else {
               try {
                  beginTransaction(database);
                  ContentValues values = new ContentValues();
                  values.put(StringDecoder.decode(1265), 3);
                  values.put(StringDecoder.decode(43413), StringDecoder.decode(43421));
                  String where = StringDecoder.decode(43422);
                  String[] args = new String[]{String.valueOf(1)};
                  database.update(this.tableName, values, where, args);
                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43419) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

            }
         }
      }
   }

   /**
    * Same per-id loop as markAsReady, but it writes status 2.
    */
   public void markAsFailed(List<QueuedEvent> items) {
      synchronized(this.lock) {
         if (!TrackUtils.isNull(this.dbHelper) && !TrackUtils.isEmpty(items)) {
            SQLiteDatabase database = null;

            try {
               database = this.dbHelper.getWritableDatabase();
            } catch (Exception e) {
               if (DebugFlags.DEBUG) {
                  Log.e(StringDecoder.decode(31363), StringDecoder.decode(43423) + e.getMessage());
               }
            }

            if (isUnusable(database)) {
               return;
            } else {
               try {
                  beginTransaction(database);

                  for(QueuedEvent item : items) {
                     ContentValues values = new ContentValues();
                     values.put(StringDecoder.decode(1265), 2);
                     String where = StringDecoder.decode(23026);
                     String[] args = new String[]{item.getId()};
                     database.update(this.tableName, values, where, args);
                  }

                  setSuccessful(database);
               } catch (Exception e) {
                  if (DebugFlags.DEBUG) {
                     Log.e(StringDecoder.decode(31363), StringDecoder.decode(43424) + e.getMessage());
                  }
               } finally {
                  endTransaction(database);
               }

            }
         }
      }
   }
}
