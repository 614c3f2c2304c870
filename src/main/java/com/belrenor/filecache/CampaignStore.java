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

    /**
     * Whether a reward load's offers can show (webview3.RewardAdLoader.canShowOfferList): each of the
     * first count offers that has a video (its short description) has it downloaded for the unit
     * (state 5) or recorded ready in CacheStore.
     */
    public boolean canShow(String unitId, boolean showEnd, int count, boolean hasPreview, int offerIndex,
            CopyOnWriteArrayList campaigns, boolean checkOnly) {
        if (campaigns == null || campaigns.isEmpty()) return false;
        for (int i = 0; i < campaigns.size() && i < count; i++) {
            Campaign3 campaign = (Campaign3) campaigns.get(i);
            if (campaign == null || android.text.TextUtils.isEmpty(campaign.shortDescription)) continue;
            CampaignDownloadTask task = getTask(unitId, campaign.adId + campaign.shortDescription + campaign.extrasRaw);
            if ((task == null || task.state != 5) && !CacheStore.instance.isCachedKey(campaign.shortDescription)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Queues the video download of each campaign of a reward load for the unit, under the key the
     * players look it up by (id, short description, extras); the callback hears each video by url.
     */
    public void enqueue(String unitId, CopyOnWriteArrayList campaigns, int adType, final com.belrenor.callback2.AdLoadCallback callback) {
        if (unitId == null || campaigns == null) return;
        CopyOnWriteArrayList<CampaignDownloadTask> group = campaignGroups.get(unitId);
        if (group == null) {
            group = new CopyOnWriteArrayList<>();
            campaignGroups.put(unitId, group);
        }
        for (Object item : campaigns) {
            Campaign3 campaign = (Campaign3) item;
            if (campaign == null || android.text.TextUtils.isEmpty(campaign.shortDescription)) continue;
            String key = campaign.adId + campaign.shortDescription + campaign.extrasRaw;
            if (getTask(unitId, key) != null) continue;
            final CampaignDownloadTask task = new CampaignDownloadTask(key);
            task.campaign = campaign;
            group.add(task);
            if (CacheStore.instance.isCachedKey(campaign.shortDescription)) {
                // A video already held is not fetched again: its download is done at once.
                task.state = 5;
                task.localPath = ResourceCache.getInstance().resolvePath(campaign.shortDescription);
                if (callback != null) callback.onLoaded(campaign.shortDescription);
                continue;
            }
            ResourceCache.getInstance().download(campaign.shortDescription, new RequestListener2() {
                @Override
                public void onSuccess(String url) {
                    task.state = 5;
                    task.localPath = ResourceCache.getInstance().resolvePath(url);
                    CacheStore.instance.markCached(url, true);
                    if (callback != null) callback.onLoaded(url);
                }

                @Override
                public void onError(String url, String error) {
                    CacheStore.instance.markCached(url, false);
                    // The message first, as the reward load's callback (webview3.LoadCallback2) takes it.
                    if (callback != null) callback.onLoadFailed(error, url);
                }
            });
        }
    }

    /** The handle a show asks for one of the unit's downloads through; null for an unknown unit. */
    public RequestHandle getRequestHandle(String unitId) {
        CopyOnWriteArrayList<CampaignDownloadTask> group = unitId == null ? null : campaignGroups.get(unitId);
        return group == null ? null : new RequestHandle(group);
    }
}
