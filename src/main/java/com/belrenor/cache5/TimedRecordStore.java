/*
 * Keeps LogRecord rows in one SQLite table that has a timestamp column. It offers a presence check
 * by key, a full read into LogRecord objects, and a trim that limits the table by count and by
 * age. trim reads the 500th row in its query order and deletes with a cutoff taken from that row's
 * timestamp or from a point 180 days back, whichever is older. Each method is synchronized on the
 * store and swallows database errors.
 */
package com.belrenor.cache5;

import android.database.Cursor;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adinfo.LogRecord;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public final class TimedRecordStore extends BaseDao {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built store; later
     * arguments are ignored.
     */
    public static volatile TimedRecordStore instance = null ;

    public TimedRecordStore(DatabaseManager papaya) {
        super(papaya) ;
    }

    public final static TimedRecordStore getInstance(DatabaseManager ref) {

        if (instance == null) {
            synchronized (TimedRecordStore.class) {
                if (instance == null) {
                    instance = new TimedRecordStore(ref) ;
                }
            }
        }

        return instance ;

    }

    /**
     * A null key returns false without querying; otherwise returns true when any row matches, and
     * reports errors as false.
     */
    public synchronized final boolean contains(String text) {

        if (text == null) {
            return false ;
        }

        Cursor porridge = null ;
        boolean hasTexto = false ;

        try {

            porridge = readableDb().query(StringDecoder.decode(32484), new String[] {StringDecoder.decode(32480)}, StringDecoder.decode(58484), new String[] { text }, null, null, null) ;

            if (porridge != null) {
                if (porridge.getCount() > 0) {
                    hasTexto = true ;
                }
            }

        }
        catch (Throwable porridgex) {
            ;
        }
        finally {
            if (porridge != null) {
                porridge.close() ;
            }
        }

        return hasTexto ;


    }

    /**
     * Works out a cutoff and then deletes with it. The query returns at most 500 rows, and the
     * last row's timestamp is read only when all 500 come back; otherwise time stays -1 and
     * nothing is deleted.
     */
    public synchronized final void trim() {

        Cursor porridge = null ;
        long time = -1 ;

        try {

            porridge = readableDb().query(StringDecoder.decode(32484), null, null, null, null, null, StringDecoder.decode(31833), String.valueOf(500)) ;
            if (porridge != null) {
                if (porridge.getCount() >= 500) {
                    porridge.moveToLast() ;
                    time = porridge.getLong(porridge.getColumnIndex(StringDecoder.decode(8549))) ;
                    porridge.close() ;
                }
            }

        }
        catch (Exception porridgex) {

            if (porridge != null) {
                porridge.close() ;
            }

            porridge = null ;

        }
        catch (OutOfMemoryError porridgex) {

            try {
                System.gc() ;
            } finally {
                if (porridge != null) {
                    porridge.close() ;
                }

                porridge = null ;

            }

        }
        catch (Throwable porridgex) {

            if (porridge != null) {
                porridge.close() ;
            }

            porridge = null ;

        }

        if (porridge != null) {
            porridge.close() ;
        }

        // This bound lies 180 days before the current time.
        long timex = System.currentTimeMillis() - 180L * 24 * 60 * 60 * 1000 ;

        // Keeps the older of the two values and also replaces a zero timestamp. If the 500th row
        // is 10 days old, the 180-day bound is used; if it is 200 days old, its own timestamp is
        // used. The -1 left by too few rows is not replaced.
        if (time == 0 || time > timex) {
            time = timex ;
        }

        // Now do the actual deletion.
        if (time > 0) {
            try {
                // The cutoff is the only selection argument; a failed delete is ignored.
                writableDb().delete(StringDecoder.decode(32484), StringDecoder.decode(58483), new String[] { String.valueOf(time) }) ;
            }
            catch (Throwable porridgex) {
                ;
            }
        }

    }

    /**
     * Returns null, not an empty list, when the table is empty or the read fails, so callers must
     * check for null. Rows whose key column is empty are skipped, and a row that throws while it
     * is read is dropped without ending the loop.
     */
    public synchronized final ArrayList getAllRecords() {

        Cursor porridge = null ;

        ArrayList porridgex = null ;

        try {

            porridge = readableDb().query(StringDecoder.decode(32484), null, null, null, null, null, null, null) ;

            if (porridge != null) {
                if (porridge.getCount() > 0) {

                    porridgex = new ArrayList() ;

                    while (porridge.moveToNext()) {

                        try {

                            final LogRecord porridgexx = new LogRecord() ;

                            final String porridgexxx = porridge.getString(porridge.getColumnIndex(StringDecoder.decode(32480))) ;

                            if (TextUtils.isEmpty(porridgexxx)) {
                                continue ;
                            }

                            final int porridgexxxx = porridge.getInt(porridge.getColumnIndex(StringDecoder.decode(32482))) ;
                            final String porridgexxxxx = porridge.getString(porridge.getColumnIndex(StringDecoder.decode(32481))) ;
                            final long cozzxxxx = porridge.getLong(porridge.getColumnIndex(StringDecoder.decode(8549))) ;

                            porridgexx.key = porridgexxx ;
                            porridgexx.type = porridgexxxx ;
                            porridgexx.value = porridgexxxxx ;
                            porridgexx.timestamp = cozzxxxx ;

                            porridgex.add(porridgexx) ;

                        } catch (Throwable porridgexxx) {
                            ;
                        }

                    }

                    porridge.close() ;

                }
            }


        }
        catch (Exception porridgexx) {

            if (porridge != null) {
                porridge.close() ;
            }

            porridge = null ;
            porridgex = null ;
        }
        catch (OutOfMemoryError porridgexx) {

            // On running out of memory the partial list is dropped, so the method returns null.
            porridgex = null ;

            try {
                System.gc() ;
            } finally {
                if (porridge != null) {
                    porridge.close() ;
                }

                porridge = null ;

            }

        }
        catch (Throwable porridgexx) {

            if (porridge != null) {
                porridge.close() ;
            }

            porridge = null ;
            porridgex = null ;

        }

        if (porridge != null) {
            porridge.close() ;
        }

        return porridgex ;

    }

}
