package com.brilano.sdk.core.placementstat.store;

import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.List;

/**
 * Where PlacementStatStore loads a placement's statistics from: the stat for one result code
 * (-1 for all) since a start time, and the latest records since that time.
 */
public interface ScoreSource {
    StatItem loadStat(String placementId, int resultCode, long since, int limit);

    List<PlacementStatRecord> loadRecords(String placementId, int resultCode, long since, int limit);
}
