/*
 * Records ad click and view events in two places. saveEvent inserts a row into the event table
 * through the shared TodayRecordDao, and trackEvent also keeps in-memory EventCounter objects per
 * placement for the current day. The constructor wires the DAO, captures today's midnight and
 * schedules a RefreshTask on TaskExecutor. When no app context is set, counters stays null and
 * trackEvent only saves.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache5.BaseDao;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.TodayRecordDao;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.TaskExecutor;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public final class EventTracker {

    public static volatile EventTracker instance;

    /**
     * Double-checked locking: the volatile field makes the fully built tracker visible to threads
     * that skip the synchronized block.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public static long getDayStartMillis() {
        try {
            // Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the
            // result is today's local midnight; 0 is returned on any failure.
            Calendar cal = Calendar.getInstance();
            cal.set(11, 0);
            cal.set(12, 0);
            cal.set(13, 0);
            cal.set(14, 0);
            return cal.getTimeInMillis();
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public static void saveEvent(EventTracker tracker, int eventType, String placement, BaseAdData ad) {
        String title, imageUrl;

        tracker.getClass();
        // Nothing is written unless a placement is given and the ad is an AdData, since the image
        // URL is read from that subclass.
        if (!TextUtils.isEmpty(placement) && ad instanceof AdData) {
            AdData adData = (AdData) ad;
            imageUrl = adData.imageUrl;
            title = ad.title;
            // Locking on the DAO serializes this insert with other code that synchronizes on the
            // same instance. Null or empty strings are stored as empty strings, and the row is
            // stamped with the current wall-clock time.
            synchronized (tracker.dbAccess) {
                if (tracker.dbAccess.writableDb() != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SigL360.d(6428), TextUtils.isEmpty(placement) ? "" : placement);
                        values.put(SigL360.d(16582), TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
                        values.put(SigL360.d(6481), TextUtils.isEmpty(title) ? "" : title);
                        values.put(SigL360.d(50926), eventType);
                        values.put(SigL360.d(16734), TextUtils.isEmpty("") ? "" : "");
                        values.put(SigL360.d(14641), System.currentTimeMillis());
                        TextUtils.isEmpty(imageUrl);
                        TextUtils.isEmpty(title);
                        tracker.dbAccess.writableDb().insert(SigL360.d(50927), null, values);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public EventTracker() {
        if (SdkCore.getInstance().appContext != null) {
            DatabaseManager dbManager = DatabaseManager.getInstance(SdkCore.getInstance().appContext);
            // Reuses TodayRecordDao.instance if it already exists; otherwise it is created once
            // under the class lock.
            if (TodayRecordDao.instance == null) {
                synchronized (TodayRecordDao.class) {
                    if (TodayRecordDao.instance == null) {
                        TodayRecordDao.instance = new TodayRecordDao(dbManager);
                    }
                }
            }
            dbAccess = TodayRecordDao.instance;
            counters = new ConcurrentHashMap();
            long dayStart = getDayStartMillis();
            dayStartMillis = dayStart;
            RefreshTask task = new RefreshTask(this);
            TaskExecutor.getInstance().execute(task);
        }
    }

    public final void deleteOldEvents() {
        dbAccess.getClass();

        try {
            String prefix = SigL360.d(50922);
            BaseDao db = dbAccess;
            long midnight = TodayRecordDao.midnightMillis();
            // The selection is a fixed clause prefix followed by today's midnight from
            // TodayRecordDao. Any database error is swallowed.
            String selection = prefix + midnight;
            SQLiteDatabase database;
            synchronized (db) {
                database = db.dbManager.writableDb();
            }

            if (database != null) {
                String table = SigL360.d(50927);
                db.writableDb().delete(table, selection, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores one event of the ad (4 click, 6 view: EventCounter's codes) and counts it in today's
     * counter of its placement, the counts the bid token (BidTokenJsonTask) sends by placement.
     * The counter key is the ad's imageUrl, the column (16582) that saveEvent and writeCounts share.
     */
    public final void trackEvent(int eventType, String placement, AdData ad) {
        saveEvent(this, eventType, placement, ad);
        if (counters == null || TextUtils.isEmpty(placement) || ad == null) {
            return;
        }
        EventRecord record = new EventRecord();
        record.placement = placement;
        record.eventName = ad.imageUrl;
        record.label = ad.title;
        record.value = eventType;
        // Day rollover: counts persist until the first event after the next local midnight. That
        // event finds a different day start, clears the map and starts a fresh counter at 1.
        synchronized (lock) {
            long today = getDayStartMillis();
            if (dayStartMillis != today) {
                counters.clear();
                dayStartMillis = today;
            }
            // There is one EventCounter per placement, created on first use under the lock so two
            // threads cannot install competing counters.
            EventCounter counter = (EventCounter) counters.get(placement);
            if (counter == null) {
                counter = new EventCounter();
                counters.put(placement, counter);
            }
            counter.record(record);
        }
    }

    public ConcurrentHashMap counters;
    public TodayRecordDao dbAccess;
    public long dayStartMillis = 0L;
    public final Object lock = new Object();
    public final String tag = EventTracker.class.getName();
}
