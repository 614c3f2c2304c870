package com.belrenor.filecache;

import java.util.List;

/**
 * A unit's downloads as a show asks for one (CampaignStore.getRequestHandle): the first finished
 * download (state 5) that no other show holds, else the first that no show holds.
 */
public final class RequestHandle {
    public final List<CampaignDownloadTask> tasks;

    public RequestHandle(List<CampaignDownloadTask> tasks) {
        this.tasks = tasks;
    }

    /** Gives the request up: the downloads a show held are free again (webview3.UnitCallbackTask, as a new load starts). */
    public void cancel() {
        for (CampaignDownloadTask task : tasks) {
            if (task != null) task.running = false;
        }
    }

    /** bid and requestType name the show (bidding or not; 287 interstitial video, 94 reward video); any free download serves. */
    public CampaignDownloadTask request(boolean bid, int requestType) {
        CampaignDownloadTask free = null;
        for (CampaignDownloadTask task : tasks) {
            if (task == null || task.running) continue;
            if (task.state == 5) return task;
            if (free == null) free = task;
        }
        return free;
    }
}
