package com.belrenor.cache5;

import com.belrenor.datastore.EventTracker;

/** The store of the ad events recorded by EventTracker; rows from before today are purged. */
public final class TodayRecordDao extends BaseDao {
    public static volatile TodayRecordDao instance;

    public TodayRecordDao(DatabaseManager dbManager) {
        super(dbManager);
    }

    /** Local midnight of today, the oldest time a kept row may have. */
    public static long midnightMillis() {
        return EventTracker.getDayStartMillis();
    }
}
