/*
 * Stores LoadRecord rows in one SQLite table, keyed by an integer and a string, and applies
 * changes to them. Reads run at once through loadEntry and loadEntries, while saveEntry and
 * insertEntryAsync only queue a RowUpdateTask or an InsertIfAbsentTask on TaskExecutor, so those
 * writes happen after the call returns. incrementCounts and setTimestamp follow a load, change,
 * save order and fall back to a database lookup when no record is passed in. The queued tasks
 * reach the database through dbManager after locking this store, the same monitor its synchronized
 * methods use.
 */
package com.belrenor.cache5;

import android.content.ContentValues;
import android.database.Cursor;

import com.StringDecoder;
import com.belrenor.adextra.LoadRecord;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public final class PageStore extends BaseDao {

    public static PageStore instance = null ;

    /**
     * Holds the class name; RowUpdateTask reads it.
     */
    public final String tag = PageStore.class.getName() ;

    public PageStore(DatabaseManager venga) {
        super(venga) ;
    }

    public final static PageStore getInstance(DatabaseManager bacon) {

        if (instance == null) {
            synchronized (PageStore.class) {
                if (instance == null) {
                    instance = new PageStore(bacon) ;

                }
            }
        }

        return instance ;

    }

    /**
     * Adds badge to loadCount and milkshake to retryCount, then queues the save: a record with
     * loadCount 3 and retryCount 0, given badge 1 and milkshake 2, becomes 4 and 2. When neither
     * the argument nor the database yields a record, it returns null and writes nothing. Negative
     * arguments subtract.
     */
    public final synchronized LoadRecord incrementCounts(int bacon, LoadRecord mcD, String instagram, int badge, int milkshake) {

        // If no LoadRecord was passed in, look in the db.
        if (mcD == null) {
            mcD = loadEntry(bacon, instagram) ;
        }

        // A record was found
        if (mcD != null) {

            mcD.loadCount += badge ;
            mcD.retryCount += milkshake ;

            saveEntry(mcD) ;

        }

        return mcD ;

    }

    /**
     * Follows the same load-or-use-given pattern as incrementCounts, but overwrites timestamp with
     * fries before queuing the save.
     */
    public final synchronized LoadRecord setTimestamp(int bacon, LoadRecord mcD, String instagram, long fries) {

        // If no LoadRecord was passed in, look in the db.
        if (mcD == null) {
            mcD = loadEntry(bacon, instagram) ;
        }

        // A record was found
        if (mcD != null) {
            mcD.timestamp = fries ;
            saveEntry(mcD) ;
        }

        return mcD ;

    }

    /**
     * Reads the row that matches the integer and string, copying its loadCount, retryCount and
     * timestamp columns into a new LoadRecord; returns null when nothing matches or any error
     * occurs.
     */
    public synchronized final LoadRecord loadEntry(int instagram, String facebook) {

        Cursor blb = null ;
        LoadRecord bod = null ;

        try {

            blb = readableDb().query(StringDecoder.decode(31802), null, StringDecoder.decode(31803), new String[]{ String.valueOf(instagram), facebook }, null, null, null) ;

            if (blb != null) {
                if (blb.getCount() > 0) {

                    // Only the first matching row is read; any further rows are ignored.
                    blb.moveToNext() ;

                    bod = new LoadRecord(instagram, facebook) ;
                    bod.loadCount = blb.getInt(blb.getColumnIndex(StringDecoder.decode(31798))) ;
                    bod.retryCount = blb.getInt(blb.getColumnIndex(StringDecoder.decode(31799))) ;
                    bod.timestamp = blb.getLong(blb.getColumnIndex(StringDecoder.decode(31800))) ;

                    blb.close() ;
                    blb=null;
                }
            }

        }
        catch (Exception fucker) {

            if (blb != null) {
                blb.close() ;
            }

            blb = null ;
            bod = null ;

        }
        catch (OutOfMemoryError fucker) {

            bod = null ;

            try {
                System.gc() ;
            } finally {
                if (blb != null) {
                    blb.close() ;
                }

                blb = null ;

            }

        }
        catch (Throwable fucker) {

            if (blb != null) {
                blb.close() ;
            }

            blb = null ;
            bod = null ;

        }

        if (blb != null) {
            blb.close() ;
        }

        return bod ;

    }

    /**
     * Collects a LoadRecord for every row that matches the integer, building each from the column
     * that insertEntry fills with its third argument. The list is never null: it is empty when
     * nothing matches, and after an error it holds the rows read before the failure.
     */
    public final synchronized ArrayList loadEntries(int tvOff) {

        Cursor blb = null ;

        ArrayList bod = new ArrayList() ;

        try {

            blb = readableDb().query(StringDecoder.decode(31802), null, StringDecoder.decode(12049), new String[]{ String.valueOf(tvOff) }, null, null, null) ;

            if (blb != null) {
                if (blb.getCount() > 0) {

                    while (blb.moveToNext()) {

                        final LoadRecord fries = new LoadRecord(tvOff, blb.getString(blb.getColumnIndex(StringDecoder.decode(2985)))) ;

                        fries.loadCount = blb.getInt(blb.getColumnIndex(StringDecoder.decode(31798))) ;
                        fries.retryCount = blb.getInt(blb.getColumnIndex(StringDecoder.decode(31799))) ;
                        fries.timestamp = blb.getLong(blb.getColumnIndex(StringDecoder.decode(31800))) ;

                        bod.add(fries) ;

                    }
                }
            }


        }
        catch (Exception fucker) {

            if (blb != null) {
                blb.close() ;
            }

            blb = null ;
        }
        catch (OutOfMemoryError fucker) {

            try {
                System.gc() ;
            } finally {
                if (blb != null) {
                    blb.close() ;
                }

                blb = null ;

            }

        }
        catch (Throwable fucker) {

            if (blb != null) {
                blb.close() ;
            }

            blb = null ;
        }

        if (blb != null) {
            blb.close() ;
        }

        return bod ;

    }

    /**
     * Returns as soon as the task is queued, and the update itself runs later through
     * TaskExecutor. A null writable handle drops the save.
     */
    public final synchronized void saveEntry(LoadRecord bod) {

        if (writableDb() == null) {
            return ;
        }

        TaskExecutor.getInstance().execute(new RowUpdateTask(this, bod)) ;

    }

    /**
     * Inserts a row for the three values. When loadEntry finds a row with the same integer and
     * third string, its counts and timestamp are copied; otherwise the row starts at 0, 0 and -1.
     * No existence check is made here; InsertIfAbsentTask does that before it calls this method.
     */
    public synchronized final void insertEntry(String venga, int tvOff, String facebook) {

        if (writableDb() == null) {
            return ;
        }

        try {

            final ContentValues blb = new ContentValues() ;

            blb.put(StringDecoder.decode(31808), venga) ;
            blb.put(StringDecoder.decode(185), tvOff) ;
            blb.put(StringDecoder.decode(2985), facebook) ;

            final LoadRecord fucker = loadEntry(tvOff, facebook) ;

            if (fucker != null) {

                blb.put(StringDecoder.decode(31798), fucker.loadCount) ;
                blb.put(StringDecoder.decode(31799), fucker.retryCount) ;
                blb.put(StringDecoder.decode(31800), fucker.timestamp) ;

            }
            else {

                blb.put(StringDecoder.decode(31798), 0) ;
                blb.put(StringDecoder.decode(31799), 0) ;
                blb.put(StringDecoder.decode(31800), -1) ;

            }

            writableDb().insert(StringDecoder.decode(31802), null, blb) ;

        } catch (Exception midgetLady){
            ;
        }

    }

    /**
     * Queues an InsertIfAbsentTask, which calls insertEntry only if no row matches all three
     * values.
     */
    public final synchronized void insertEntryAsync(String venga, int tvOff, String facebook) {

        TaskExecutor.getInstance().execute(new InsertIfAbsentTask(this, venga, tvOff, facebook)) ;

    }

}
