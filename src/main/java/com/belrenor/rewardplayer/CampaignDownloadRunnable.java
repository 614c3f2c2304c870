package com.belrenor.rewardplayer;

import com.belrenor.filecache.CampaignDownloadTask;

import java.util.List;

/**
 * Run when the reward activity ends: the unit's campaign downloads that the show held are let go
 * (no longer running), so a later show can take them again.
 */
public final class CampaignDownloadRunnable implements Runnable {
    public final List<CampaignDownloadTask> tasks;
    public final String unitId;
    public final String campaignKey;

    public CampaignDownloadRunnable(List<CampaignDownloadTask> tasks, String unitId, String campaignKey) {
        this.tasks = tasks;
        this.unitId = unitId;
        this.campaignKey = campaignKey;
    }

    @Override
    public void run() {
        if (tasks == null) {
            return;
        }
        for (CampaignDownloadTask task : tasks) {
            if (task != null) {
                task.running = false;
            }
        }
    }
}
