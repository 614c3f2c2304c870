/*
 * Opens the tracker database at schema version 2 and creates its single event table, named per
 * instance, from the statement QueuedEvent defines. Any version change, up or down, drops the
 * table and recreates it empty, so stored events do not survive a schema change.
 */
package com.mbridge.msdk.tracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.StringDecoder;

class TrackerDbHelper extends SQLiteOpenHelper {
   private final String tableName;

   public TrackerDbHelper(Context context, String dbName, String tableName) {
      // Passing null selects the default cursor factory; raising or lowering 2 triggers onUpgrade
      // or onDowngrade on an existing database.
      super(context, dbName, null, 2);
      this.tableName = tableName;
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      if (!TrackUtils.isNull(database)) {
         try {
            // A failure is swallowed and only logged when DebugFlags.DEBUG is set, which leaves
            // the table missing.
            database.execSQL(String.format(QueuedEvent.CREATE_TABLE_SQL, this.tableName));
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43394), e);
            }
         }
      }
   }

   /**
    * Needed because the default SQLiteOpenHelper downgrade throws; here a downgrade behaves
    * exactly like an upgrade.
    */
   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      if (!TrackUtils.isNull(database)) {
         try {
            database.execSQL(String.format(QueuedEvent.DROP_TABLE_SQL, this.tableName));
            database.execSQL(String.format(QueuedEvent.CREATE_TABLE_SQL, this.tableName));
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43395), e);
            }
         }
      }
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      if (!TrackUtils.isNull(database)) {
         try {
            // The drop runs first so the create does not fail on an existing table; if either
            // statement throws, the failure is only logged.
            database.execSQL(String.format(QueuedEvent.DROP_TABLE_SQL, this.tableName));
            database.execSQL(String.format(QueuedEvent.CREATE_TABLE_SQL, this.tableName));
         } catch (Exception e) {
            if (DebugFlags.DEBUG) {
               Log.e(StringDecoder.decode(31363), StringDecoder.decode(43396), e);
            }
         }
      }
   }
}
