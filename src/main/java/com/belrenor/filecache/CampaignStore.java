package com.belrenor.filecache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The campaigns' video downloads, grouped by unit id. */
public final class CampaignStore {
    private static final CampaignStore INSTANCE = new CampaignStore();
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<CampaignDownloadTask>> campaignGroups = new ConcurrentHashMap<>();

    public static CampaignStore getInstance() {
        return INSTANCE;
    }

    /** The unit's download under the key, or null. */
    public CampaignDownloadTask getTask(String unitId, String key) {
        if (unitId == null || key == null) return null;
        CopyOnWriteArrayList<CampaignDownloadTask> group = campaignGroups.get(unitId);
        if (group == null) return null;
        for (CampaignDownloadTask task : group) {
            if (key.equals(task.key)) return task;
        }
        return null;
    }

    /** Whether the unit has a finished video download (state 5). */
    public boolean isCached(int adType, String unitId, boolean deepLink) {
        CopyOnWriteArrayList<CampaignDownloadTask> group = unitId == null ? null : campaignGroups.get(unitId);
        if (group == null) return false;
        for (CampaignDownloadTask task : group) {
            if (task.state == 5) return true;
        }
        return false;
    }
}
