package com.brilano.sdk.core.placementstat.store;

import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.List;

/**
 * Where PlacementStatStore loads a placement's statistics from: the stat for one result code
 * (-1 for all) since a start time, and the latest records since that time. PlacementStatisticManager
 * adds its show (position 4) and request (position 10) records to it and asks it for scores.
 */
public interface ScoreSource {
    StatItem loadStat(String placementId, int resultCode, long since, int limit);

    List<PlacementStatRecord> loadRecords(String placementId, int resultCode, long since, int limit);

    /** The latest records of one position (4 shows, 10 requests) of a placement, at most limit (0 = all). */
    List<PlacementStatRecord> queryRecords(int position, String placementId, int limit);

    void addRecord(PlacementStatRecord record);

    void removeRecords(String placementId);

    /** The score and the number of records behind it for a query ScoreCalculator builds. */
    double[] computeScore(String[] args, String query);

    /** The app's one store. */
    static ScoreSource getInstance() {
        return ScoreStore.INSTANCE;
    }
}
