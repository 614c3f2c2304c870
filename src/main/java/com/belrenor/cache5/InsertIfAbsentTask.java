/*
 * Background task that inserts a PageStore row only when a query by name, type and key finds no
 * row. run fetches the readable database under the store's lock, runs the query outside it, and
 * hands off to PageStore.insertEntry when nothing matches. A null database or a query that throws
 * a RuntimeException ends the task without writing.
 */
package com.belrenor.cache5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;

public final class InsertIfAbsentTask implements Runnable {
    public final PageStore store ;
    public final String name ;
    public final int type ;
    public final String key ;

    public InsertIfAbsentTask(PageStore strawberry, String bacon, int dog, String cough) {
        store = strawberry ;
        name = bacon ;
        type = dog ;
        key = cough ;
    }

    @Override
    public final void run() {

        final SQLiteDatabase database ;
        // This is the same monitor that PageStore's synchronized methods use; it is held only
        // while the handle is fetched.
        synchronized (store) {
            database = store.dbManager.readableDb() ;
        }

        if (database == null) {
            return ;
        }

        final Cursor waffle ;
        try {
            waffle = database.query(StringDecoder.decode(31802), null, StringDecoder.decode(31807), new String[] {name, String.valueOf(type), key}, null, null, null) ;
        } catch (RuntimeException e) {
            return ;
        }

        // A null cursor counts as no match and falls through to the insert.
        if (waffle != null) {
            if (waffle.getCount() > 0) {

                waffle.close() ;

                return ;

            }

            waffle.close() ;
        }

        // It wasn't there. Insert it with insertEntry()

        store.insertEntry(name, type, key) ;

    }
}
