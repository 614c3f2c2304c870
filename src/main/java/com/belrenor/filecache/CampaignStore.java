package com.belrenor.filecache;

import com.belrenor.model2.Campaign3;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The campaigns' video downloads, grouped by unit id. */
public final class CampaignStore {
    private static final CampaignStore INSTANCE = new CampaignStore();
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<CampaignDownloadTask>> campaignGroups = new ConcurrentHashMap<>();
    /** The running download jobs (tasks.DownloadJob) by key, which a video's close cancels (tracking.AdEventTracker); nothing in the tree adds one yet. */
    public final ConcurrentHashMap<String, com.belrenor.tasks.DownloadJob> downloads = new ConcurrentHashMap<>();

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

    /** The unit's campaigns ready to show, in download order (each download's campaign); null for an unknown unit. */
    public CopyOnWriteArrayList<Campaign3> getCampaigns(String unitId) {
        CopyOnWriteArrayList<CampaignDownloadTask> group = unitId == null ? null : campaignGroups.get(unitId);
        if (group == null) return null;
        CopyOnWriteArrayList<Campaign3> campaigns = new CopyOnWriteArrayList<>();
        for (CampaignDownloadTask task : group) {
            if (task.campaign != null) campaigns.add(task.campaign);
        }
        return campaigns;
    }

    /** The handle a show asks for one of the unit's downloads through; null for an unknown unit. */
    public RequestHandle getRequestHandle(String unitId) {
        CopyOnWriteArrayList<CampaignDownloadTask> group = unitId == null ? null : campaignGroups.get(unitId);
        return group == null ? null : new RequestHandle(group);
    }
}
