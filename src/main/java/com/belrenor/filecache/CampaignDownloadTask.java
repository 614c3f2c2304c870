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
}
