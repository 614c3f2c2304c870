package com.belrenor.filecache;

/**
 * One campaign's video download, kept per unit in CampaignStore under its key (the campaign's
 * id, short description and extras, as the players build it). state 5 is a finished download,
 * whose file is localPath.
 */
public final class CampaignDownloadTask {
    public final String key;
    public int state;
    public String localPath;

    public CampaignDownloadTask(String key) {
        this.key = key;
    }

    /** The campaign the download is for; a show holds the task while it runs (running) and until it has ended (finished). */
    public com.belrenor.model2.Campaign3 campaign;
    public boolean running;
    public boolean finished;

    /**
     * Fetches the campaign's video unless it is done (state 5): a show asks for it once playback
     * passes its mark (endcard.VideoProgressListener), in the way CampaignStore.enqueue fetches it.
     */
    public void start() {
        if (state == 5 || campaign == null || android.text.TextUtils.isEmpty(campaign.shortDescription)) return;
        ResourceCache.getInstance().download(campaign.shortDescription, new RequestListener2() {
            @Override
            public void onSuccess(String url) {
                state = 5;
                localPath = ResourceCache.getInstance().resolvePath(url);
                CacheStore.instance.markCached(url, true);
            }

            @Override
            public void onError(String url, String error) {
                CacheStore.instance.markCached(url, false);
            }
        });
    }
}
