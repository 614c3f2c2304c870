/*
 * Runnable that upserts an AdOffer into ReportManager's KeyLookupStore under a caller-supplied
 * key, creating the store first if the owner has none. The row is matched by requestId.
 * Afterwards, an offer with a non-empty expireTime and rating 67 is parsed with OfferParser, and
 * its title and summary are recorded in CounterStore and SummaryStore against the offer's endTime.
 * Each stage swallows its own exceptions, so a failure in the first does not prevent the second.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache3.CounterStore;
import com.belrenor.cache3.SummaryStore;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.core.SdkCore;
import com.belrenor.ad.offer.AdOffer;

import org.json.JSONObject;

public final class EventRecordSaver implements Runnable {
    public final String key;
    public final AdOffer item;
    public final ReportManager owner;

    public EventRecordSaver(ReportManager owner, String key, AdOffer item) {
        this.owner = owner;
        this.key = key;
        this.item = item;
    }

    @Override
    public final void run() {
        ReportManager owner;
        // ExpiredRecordDeleter and RecordDeleter create the shared store the same way, while
        // RecordFieldUpdater and RecordValueUpdater need it to exist already.
        if (this.owner.recordStore == null) {
            owner = this.owner;
            owner.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(SdkCore.getInstance().appContext));
        }

        KeyLookupStore store = this.owner.recordStore;
        String key = this.key;
        AdOffer offer = this.item;
        synchronized (store) {
            // A null offer or an unavailable database skips the write; the second stage checks the
            // offer for null again on its own.
            if (store.writableDb() != null && offer != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SigL360.d(6428), key);
                    values.put(SigL360.d(31808), offer.token);
                    values.put(SigL360.d(16766), offer.rating);
                    values.put(SigL360.d(24365), offer.requestId);
                    values.put(SigL360.d(50911), offer.toJson());
                    values.put(SigL360.d(50912), offer.endTime);
                    // The SigL360.d(32044) column is included only when expireTime is non-empty,
                    // so an update leaves any earlier value in that column as it was.
                    if (!TextUtils.isEmpty(offer.expireTime)) {
                        values.put(SigL360.d(32044), offer.expireTime);
                    }

                    // The existence check and the write share the store lock: an existing
                    // requestId is updated in place, otherwise a new row is inserted.
                    if (store.contains(offer.requestId)) {
                        SQLiteDatabase database = store.writableDb();
                        String where = SigL360.d(50913);
                        String table = SigL360.d(50914);
                        String[] args = new String[]{offer.requestId};
                        database.update(table, values, where, args);
                    } else {
                        store.writableDb().insert(SigL360.d(50914), (String) null, values);
                    }
                } catch (Exception e) {
                }
            }
        }

        offer = this.item;
        if (offer != null && !TextUtils.isEmpty(offer.expireTime)) {
            try {
                if (offer.rating == 67) {
                    JSONObject json = null;
                    // Uses the offer's already parsed extraJson when present; otherwise expireTime
                    // itself is parsed as JSON, and a parse error is caught below.
                    if (offer.extraJson != null) {
                        json = offer.extraJson;
                    } else {
                        json = new JSONObject(offer.expireTime);
                    }

                    BaseAdData parsed = OfferParser.parseOffer(offer.requestId, json, offer.expireTime, offer.rating, true);
                    if (parsed != null) {
                        // Both stores receive the same endTime, one under the parsed title and one
                        // under the parsed summary.
                        CounterStore.getInstance(SdkCore.getInstance().appContext).putLongEntry(parsed.title, offer.endTime);
                        SummaryStore.getInstance(SdkCore.getInstance().appContext).putLongEntry(parsed.summary, offer.endTime);
                    }
                }
            } catch (Throwable e) {
            }
        }

    }
}
