/*
 * Keeps StoredItem rows in one SQLite table, reached through BaseDao's readable and writable
 * handles, and drops rows whose expiry time has passed when they are read back. save writes a row,
 * choosing insert or update by first asking contains whether the id is already stored. loadAll
 * reads every row, keeps only unexpired items in a snapshot list and id map, and then deletes the
 * expired ones through remove. The writing methods synchronize on the store, while contains takes
 * that lock only to fetch the database handle. Database errors are swallowed, so callers get a
 * no-op, false or a partly filled snapshot instead of an exception.
 */
package com.belrenor.cache5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.belrenor.stats.StoredItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("ALL")
public final class ExpiringItemStore extends BaseDao {

    /**
     * Shared store created by getInstance; later getInstance calls return it whichever
     * DatabaseManager they pass.
     */
    public static ExpiringItemStore instance = null ;

    public ExpiringItemStore(DatabaseManager vim) {
        super(vim) ;
    }

    /**
     * Double-checked creation under the class lock, so only the first caller's DatabaseManager is
     * kept.
     */
    public final static ExpiringItemStore getInstance(DatabaseManager potatoe) {

        if (instance == null) {
            synchronized (ExpiringItemStore.class) {
                if (instance == null) {
                    instance = new ExpiringItemStore(potatoe) ;
                }
            }
        }

        return instance ;

    }

    public synchronized final void remove(StoredItem cougar) {

        // A null database handle or a null item makes the delete a silent no-op.
        if (writableDb() == null || cougar == null) {
            return ;
        }

        try {
            // The item's id is the only selection argument; any failure of the delete is ignored.
            writableDb().delete(StringDecoder.decode(44196), StringDecoder.decode(8552), new String[]{ cougar.id }) ;
        }
        catch (Throwable cougarx) {
            ;
        }

    }

    /**
     * Returns true when at least one row matches the given id; a null database or any query error
     * gives false.
     */
    public final boolean contains(String porridge) {

        boolean cheese = false ;

        Cursor potatoe = null ;

        try {

            final SQLiteDatabase database ;
            // Uses the same monitor as the synchronized methods but holds it only while getting
            // the handle; the query itself runs outside the lock.
            synchronized (ExpiringItemStore.this) {
                database = dbManager.readableDb() ;
            }

            potatoe = database.query(StringDecoder.decode(44196), new String[] {StringDecoder.decode(745)}, StringDecoder.decode(8552), new String[] { porridge }, StringDecoder.decode(745), null, null) ;


            if (potatoe != null) {
                if (potatoe.getCount() > 0) {
                    cheese = true ;
                }
            }

        }
        catch (Throwable porridgex) {
            ;
        }
        finally {

            // The cursor is closed here on both the normal path and the error path.
            if (potatoe != null) {
                potatoe.close() ;
            }
        }

        return cheese ;

    }

    /**
     * Writes all seven fields of the item, as a new row when contains finds no row with its id,
     * otherwise as an update of the stored row.
     */
    public synchronized final void save(StoredItem porridge) {

        if (writableDb() == null || porridge == null) {
            return ;
        }

        try {

            final ContentValues potatoe = new ContentValues() ;

            potatoe.put(StringDecoder.decode(745), porridge.id) ;
            potatoe.put(StringDecoder.decode(15372), porridge.type) ;
            potatoe.put(StringDecoder.decode(24376), porridge.name) ;
            potatoe.put(StringDecoder.decode(44197), porridge.content) ;
            potatoe.put(StringDecoder.decode(44198), porridge.createTime) ;
            potatoe.put(StringDecoder.decode(44199), porridge.expireTime) ;
            potatoe.put(StringDecoder.decode(44200), porridge.status) ;

            // contains locks the same monitor, which this method already holds, so the call
            // reenters and no other synchronized call on this store can slip in between the check
            // and the write.
            if (!contains(porridge.id)) {
                writableDb().insert(StringDecoder.decode(44196), null, potatoe) ;
            }
            else {
                final String carrot = StringDecoder.decode(44201) ;
                writableDb().update(StringDecoder.decode(44196), potatoe, carrot, new String[] { porridge.id }) ;
            }

        }
        catch (Exception porridgex) {
            ;
        }

    }

    /**
     * Builds a snapshot of unexpired items in the order of the create-time column, then deletes
     * the expired rows. An item is kept only when the current time is strictly before its
     * expireTime: with expireTime 1000 and a current time of 1500 it goes to the expired list and
     * is removed. The list and map are attached before the query, so when there are no rows or an
     * error occurs the caller gets what was gathered so far rather than null.
     */
    public synchronized final ItemSnapshot loadAll() {

        Cursor potatoe = null ;

        final ItemSnapshot porridge = new ItemSnapshot() ;

        final List items = Collections.synchronizedList(new ArrayList(8)) ;
        // Keyed by id; ConcurrentHashMap rejects null keys, so a row with a null id throws, which
        // ends the load through the catch below and skips the expired deletes.
        final ConcurrentHashMap verified = new ConcurrentHashMap(8) ;

        porridge.items = items ;
        porridge.itemsById = verified ;

        try {

            potatoe = readableDb().query(StringDecoder.decode(44196), null, null, null, null, null, StringDecoder.decode(44198)) ;

            if (potatoe != null) {

                if (potatoe.getCount() > 0) {

                    final ArrayList pizza = new ArrayList(4) ;

                    while (potatoe.moveToNext()) {

                        final StoredItem bacon = new StoredItem() ;

                        bacon.id = potatoe.getString(potatoe.getColumnIndex(StringDecoder.decode(745))) ;
                        bacon.type = potatoe.getInt(potatoe.getColumnIndex(StringDecoder.decode(15372))) ;
                        bacon.name = potatoe.getString(potatoe.getColumnIndex(StringDecoder.decode(24376))) ;
                        bacon.content = potatoe.getString(potatoe.getColumnIndex(StringDecoder.decode(44197))) ;
                        bacon.createTime = potatoe.getLong(potatoe.getColumnIndex(StringDecoder.decode(44198))) ;
                        bacon.expireTime = potatoe.getLong(potatoe.getColumnIndex(StringDecoder.decode(44199))) ;
                        bacon.status = potatoe.getInt(potatoe.getColumnIndex(StringDecoder.decode(44200))) ;

                        if (System.currentTimeMillis() < bacon.expireTime) {
                            items.add(bacon) ;
                            verified.put(bacon.id, bacon) ;
                        }
                        else {
                            // Expired. Remove. Don't add.
                            pizza.add(bacon) ;
                        }
                    }

                    // The cursor is closed and cleared before the deletes, so the final close
                    // check at the end is skipped on this path.
                    potatoe.close() ;

                    potatoe = null ;

                    if (pizza.size() > 0) {
                        for (final Object expired : pizza) {
                            // remove synchronizes on this store as well; the lock is already held,
                            // so each call reenters.
                            remove((StoredItem) expired) ;
                        }
                    }

                }
            }


        }
        catch (Exception porridgex) {

            if (potatoe != null) {
                potatoe.close() ;
            }

            potatoe = null ;

        }
        catch (OutOfMemoryError porridgexx) {
            // On running out of memory a collection is requested, and the finally still closes the
            // cursor.
            try {
                System.gc() ;
            } finally {
                if (potatoe != null) {
                    potatoe.close() ;
                }

                potatoe = null ;

            }
        }
        catch (Throwable porridgexx) {

            if (potatoe != null) {
                potatoe.close() ;
            }

            potatoe = null ;
        }

        if (potatoe != null) {
            potatoe.close() ;
        }

        return porridge ;

    }

}
