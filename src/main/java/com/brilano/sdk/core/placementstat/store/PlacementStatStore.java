/*
 * Keeps a per-placement in-memory cache of counter entries in front of a ScoreSource. resolveStat
 * reuses a cached entry when it matches the retry policy and already holds a stat for the lookup
 * key. Otherwise it loads the stat from the source for a window starting at local midnight a
 * policy-given number of days back, and replaces the cached entry. fetchRecords uses the same
 * window, and appendRecord adds a record only once an entry is cached.
 */
package com.brilano.sdk.core.placementstat.store;

import com.SigL360;
import com.brilano.sdk.core.config.RetryPolicy;
import com.brilano.sdk.core.placementstat.model.PlacementCounterEntry;
import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlacementStatStore {
    private final String marker = SigL360.d(885);

    //高速缓存
    Map<String, PlacementCounterEntry> cache = new ConcurrentHashMap<>();
    ScoreSource dao;

    public PlacementStatStore(ScoreSource dao) {
        this.dao = dao;
    }

    private StatItem resolveStat(String placementId, int resultCode, RetryPolicy policy) {
        StatItem ret = null;
        PlacementCounterEntry entry = cache.get(placementId);
        int doIncrement;
        // Only a policy with exactly one attempt keys the stat by resultCode; every other policy
        // shares the key -1.
        if (policy.getAttempts() == 1) {
            doIncrement = resultCode;
        } else {
            doIncrement = -1;
        }
        if (entry != null &&
                entry.matchesPolicy(policy) &&
                entry.getCached(doIncrement) != null) {
            entry.increment(resultCode);
        } else {
            // The new entry holds only this key's stat, so stats cached under other keys for this
            // placement are dropped when it replaces the old entry.
            entry = new PlacementCounterEntry();
            entry.setPolicy(policy);

            int retries = policy.getRetries();

            // Start of the window: e.g. a delay of 3 steps back three days, and the calendar then
            // rounds down to 00:00 of that local day in the default time zone.
            long epoch = System.currentTimeMillis() - policy.getDelay() * 86400 * 1000L;
            long baseTs;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(epoch);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            baseTs = cal.getTimeInMillis();

            StatItem dayStat = dao.loadStat(placementId, doIncrement, baseTs, retries);
            entry.putStat(doIncrement, dayStat);

            cache.put(placementId, entry);
        }
        ret = entry.getStat(doIncrement);
        return ret;
    }

    private List<PlacementStatRecord> fetchRecords(String imp, int whichBWord, RetryPolicy policy, int size) {
        long epoch = System.currentTimeMillis() - policy.getDelay() * 86400 * 1000L;
        long baseTs;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epoch);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        baseTs = cal.getTimeInMillis();

        // Uses the same day-aligned start as resolveStat, so records and stats cover the same
        // window for a given policy.
        return dao.loadRecords(imp, whichBWord, baseTs, size);
    }

    private void appendRecord(String placementId, PlacementStatRecord record) {
        PlacementCounterEntry entry = cache.get(placementId);
        // Records for placements with no cached entry are not kept.
        if (entry != null) entry.addRecord(record);
    }

}
