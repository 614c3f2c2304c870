/*
 * Builds and dispatches one ReportRecord describing the playback and cache state of the host's ad;
 * AdPlayerHost.restartPlayback schedules it. When it runs, it reads the player position and video
 * length from the host. It then looks up the cache record for the ad's primary url to get cached
 * and total byte counts. Finally it copies identifiers from the request info and, for AdData, the
 * image url and title. Several record fields hold values other than their names suggest; for
 * example, carrier holds the ad type.
 */
package com.belrenor.adplayback;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.datastore.CacheEntry;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.events.ReportRecord;

public final class PlaybackStatsTask implements Runnable {
    public final AdPlayerHost host;
    /**
     * Supplied by restartPlayback and sent as connectionQuality.
     */
    public final int index;

    public PlaybackStatsTask(AdPlayerHost adPlayerHost, int index) {
        this.host = adPlayerHost;
        this.index = index;
    }

    @Override
    public final void run() {
        int reportIndex = this.index;
        // Both values are read when the task runs, not when it was scheduled, and both are 0 when
        // the host has no player view.
        long playerPosition = this.host.getPlayerPosition();
        long videoLength = this.host.playerView != null ? this.host.playerView.getVideoLength() : 0;
        long cachedBytes = 0;
        long totalBytes = 0;
        CacheEntry cacheEntry = null;
        // Both byte counts stay 0 when there is no ad content, the primary url is empty, or no
        // cache record is found.
        if (this.host.adContent != null) {
            FileCacheManager instance = FileCacheManager.getInstance();
            String primaryUrl = this.host.adContent.primaryUrl;
            if (!TextUtils.isEmpty(primaryUrl)) {
                cacheEntry = instance.database.findRecord(primaryUrl);
            }
            if (cacheEntry != null) {
                cachedBytes = cacheEntry.cachedBytes;
                totalBytes = cacheEntry.size;
            }
        }
        AdRequestInfo adInfo = this.host.adInfo;
        BaseAdData adContent = this.host.adContent;
        // The record is created from the platform type and ad type. carrier, countryCode and
        // languageCode then receive the ad type, slot id and platform type.
        ReportRecord reportRecord = new ReportRecord(String.valueOf(adInfo.platformType), String.valueOf(adInfo.adType));
        reportRecord.appKey = SigL360.d(58653);
        reportRecord.fillFromData(adInfo);
        reportRecord.carrier = String.valueOf(adInfo.adType);
        reportRecord.countryCode = adInfo.slotId;
        reportRecord.languageCode = String.valueOf(adInfo.platformType);
        if (adContent instanceof AdData) {
            AdData adData = (AdData) adContent;
            reportRecord.timeZone = adData.imageUrl;
            reportRecord.localeName = adData.title;
        }
        // memoryLevel carries the player position in milliseconds.
        reportRecord.connectionQuality = String.valueOf(reportIndex);
        reportRecord.memoryLevel = String.valueOf(playerPosition);
        // Sizes are reported in megabytes
        reportRecord.storageLevel = String.format(SigL360.d(9486), new Object[]{Double.valueOf((((double) cachedBytes) / 1024.0d) / 1024.0d)});
        // batteryLevel carries the video length in milliseconds.
        reportRecord.batteryLevel = String.valueOf(videoLength);
        // The total size is converted the same way before formatting, so 5242880 bytes becomes
        // 5.0.
        reportRecord.orientation = String.format(SigL360.d(9486), new Object[]{Double.valueOf((((double) totalBytes) / 1024.0d) / 1024.0d)});
        EventLogger.dispatchEvent(reportRecord);
    }
}
