package com.brilano.sdk.core.placementstat.store;

import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placement statistics records of this run, kept per placement (a record's session id holds
 * its placement key, as PlacementStatisticManager keys them) in the order they were added.
 */
final class ScoreStore implements ScoreSource {
    static final ScoreStore INSTANCE = new ScoreStore();

    private final Map<String, List<PlacementStatRecord>> records = new ConcurrentHashMap<>();

    private ScoreStore() {
    }

    @Override
    public void addRecord(PlacementStatRecord record) {
        if (record == null || record.getSessionId() == null) {
            return;
        }
        List<PlacementStatRecord> list = records.computeIfAbsent(record.getSessionId(), k -> new ArrayList<>());
        synchronized (list) {
            list.add(record);
        }
    }

    @Override
    public void removeRecords(String placementId) {
        if (placementId != null) {
            records.remove(placementId);
        }
    }

    @Override
    public List<PlacementStatRecord> queryRecords(int position, String placementId, int limit) {
        return select(placementId, position, 0L, limit);
    }

    @Override
    public List<PlacementStatRecord> loadRecords(String placementId, int resultCode, long since, int limit) {
        return select(placementId, resultCode, since, limit);
    }

    /** The number of matching records since the start time (at most limit, 0 = all). */
    @Override
    public StatItem loadStat(String placementId, int resultCode, long since, int limit) {
        return new StatItem(select(placementId, resultCode, since, limit).size(), placementId);
    }

    /**
     * ScoreCalculator's query is assembled from hidden text (its fields, conditions and
     * aggregate), which no reader here can run: no score, from no records.
     */
    @Override
    public double[] computeScore(String[] args, String query) {
        return new double[]{-1d, 0d}; // ScoreCalculator.NO_VALUE
    }

    /** Newest first: the records of the placement at the position (-1 = all) since the time. */
    private List<PlacementStatRecord> select(String placementId, int position, long since, int limit) {
        List<PlacementStatRecord> result = new ArrayList<>();
        List<PlacementStatRecord> list = placementId != null ? records.get(placementId) : null;
        if (list == null) {
            return result;
        }
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                PlacementStatRecord record = list.get(i);
                if ((position == -1 || record.getPosition() == position) && record.getTimestamp() >= since) {
                    result.add(record);
                    if (limit > 0 && result.size() >= limit) {
                        break;
                    }
                }
            }
        }
        return result;
    }
}
