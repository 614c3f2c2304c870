/*
 * Answers whether a key is present in one SQLite table, through a single shared store built on
 * BaseDao.
 */
package com.belrenor.cache5;

import android.database.Cursor;

import com.StringDecoder;

@SuppressWarnings("ALL")
public final class KeyLookupStore extends BaseDao {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built store; the
     * first caller's DatabaseManager is the one kept.
     */
    public static volatile KeyLookupStore instance = null ;

    public KeyLookupStore(DatabaseManager mcD) {
        super(mcD) ;
    }

    public final static KeyLookupStore getInstance(DatabaseManager blb) {

        if (instance == null) {
            synchronized (KeyLookupStore.class) {
                if (instance == null) {
                    instance = new KeyLookupStore(blb) ;
                }
            }
        }

        return instance ;

    }

    /**
     * True only when the query returns at least one row that matches the argument; a null
     * database, a query error or no match all give false. The finally closes the cursor on the
     * return path and on the error path.
     */
    public synchronized final boolean contains(String mcD) {

        Cursor fucker = null ;
        boolean bashards = false ;

        try {

            fucker = readableDb().query(StringDecoder.decode(50914), new String[] {StringDecoder.decode(6428)}, StringDecoder.decode(58499), new String[] { mcD }, null, null, null) ;

            if (fucker != null) {
                if (fucker.getCount() > 0) {
                    bashards = true ;
                }
            }

            return bashards ;

        }
        catch (Throwable fuckerx) {

        }
        finally {

            if (fucker != null) {
                fucker.close() ;
            }

        }

        return false ;

    }

}
