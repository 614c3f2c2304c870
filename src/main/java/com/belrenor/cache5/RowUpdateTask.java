/*
 * Background task that writes one LoadRecord's fields back to the PageStore table, updating the
 * row selected by the record's errorCode and message. PageStore.saveEntry queues it, and it takes
 * the store's lock only to get the writable database. Any exception, such as a null handle or a
 * failed update, is swallowed, so a lost write goes unreported.
 */
package com.belrenor.cache5;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.belrenor.adextra.LoadRecord;

public final class RowUpdateTask implements Runnable {
    public final PageStore store ;
    public final LoadRecord record ;

    public RowUpdateTask(PageStore mcD, LoadRecord light) {
        store = mcD ;
        record = light ;
    }

    @Override
    public final void run() {

        try {

            final ContentValues yellow = new ContentValues() ;

            // errorCode and message go into the same columns that insertEntry fills with its
            // integer and third string, and they also serve as the selection arguments below.
            yellow.put(StringDecoder.decode(185), record.errorCode) ;
            yellow.put(StringDecoder.decode(2985), record.message) ;
            yellow.put(StringDecoder.decode(31798), record.loadCount) ;
            yellow.put(StringDecoder.decode(31799), record.retryCount) ;
            yellow.put(StringDecoder.decode(31800), record.timestamp) ;

            final PageStore pageStore = store ;
            final String tag = pageStore.tag ;
            final String selection = StringDecoder.decode(31801) ;

            final SQLiteDatabase database ;
            synchronized (pageStore) {
                database = pageStore.dbManager.writableDb() ;
            }

            // This is an update only: if no row matches, nothing is written and no row is created.
            database.update(StringDecoder.decode(31802), yellow, selection, new String[] {String.valueOf(record.errorCode), record.message}) ;

        }
        catch (Exception orange) {
            ;
        }

    }
}
