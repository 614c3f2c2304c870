package com.belrenor.adview;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache.EventLogger;
import com.belrenor.datastore.CacheEntry;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.events.ReportRecord;
import com.belrenor.sdk.basead.ui.PlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;

/**
 * Builds one playback report from the player view's request info, ad data and cache entry, then
 * logs it. Its values fill the record's slots as its twin adplayback.PlaybackStatsTask fills them
 * (the same cache lookup and size format): ad type, slot and platform first, the ad's two values,
 * then the position, play time, loaded size, cache time and content size, and the extra value
 * last. Nothing in the tree creates it yet.
 */
public final class PlayerStatsReporter implements Runnable {
    public final PlayerView playerView;
    public final int position;
    public final long playTime;
    public final long cacheTime;

    public PlayerStatsReporter(PlayerView playerView, int position, long playTime, long cacheTime) {
        this.playerView = playerView;
        this.position = position;
        this.playTime = playTime;
        this.cacheTime = cacheTime;
    }

    @Override
    public void run() {
        String tag = PlayerView.TAG;
        // Nothing is reported without request info and ad data, since every field below reads from
        // them.
        if (playerView.adRequestInfo == null || playerView.adData == null)
            return;
        long fileSize = 0;
        long downloadTime = 0;

        FileCacheManager cacheManager = FileCacheManager.getInstance();
        String url = playerView.adData.primaryUrl;
        // An empty url skips the cache lookup. With no cache entry both sizes stay 0 and are
        // reported as zero megabytes.
        CacheEntry entry = TextUtils.isEmpty(url) ? null : cacheManager.database.findRecord(url);
        if (entry != null) {
            downloadTime = entry.cachedBytes;
            fileSize = entry.size;
        }

        BasePlayerView basePlayerView = playerView;
        AdRequestInfo requestInfo = basePlayerView.adRequestInfo;
        BaseAdData baseAdData = basePlayerView.adData;
        int videoProgress = this.position;
        long clickTime = this.playTime;
        long mCachedTime = this.cacheTime;

        ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adType), String.valueOf(requestInfo.platformType));
        reportRecord.appKey = SigL360.d(44483);
        // The three fields set after fill(...) come straight from requestInfo, so they hold these
        // values whatever fill writes.
        reportRecord.fillFromData(requestInfo);
        reportRecord.languageCode = String.valueOf(requestInfo.platformType);
        reportRecord.countryCode = requestInfo.slotId;
        reportRecord.carrier = String.valueOf(requestInfo.adType);
        if (baseAdData instanceof AdData) {
            reportRecord.timeZone = ((AdData) baseAdData).sourceId;
            reportRecord.localeName = ((AdData) baseAdData).offerId;
        }
        reportRecord.connectionQuality = String.valueOf(videoProgress);
        reportRecord.memoryLevel = String.valueOf(clickTime);
        String sizeFormat = SigL360.d(9486);
        // Byte counts are divided by 1024*1024 before formatting, e.g. 3145728 bytes is passed to
        // the format as 3.0.
        reportRecord.storageLevel = String.format(sizeFormat, downloadTime / (1024d * 1024d));
        reportRecord.batteryLevel = String.valueOf(mCachedTime);
        reportRecord.orientation = String.format(sizeFormat, fileSize / (1024d * 1024d));
        AdSettings2 adSettings2 = requestInfo.extraInfo;
        // The extra value is only reported when positive; zero or negative leaves it unset.
        if (adSettings2 != null && adSettings2.reportExtraValue > 0) {
            reportRecord.density = String.valueOf(adSettings2.reportExtraValue);
        }
        EventLogger.dispatchEvent(reportRecord);
    }
}
