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
 * logs it.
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
        if (playerView.requestInfo == null || playerView.adData == null)
            return;
        long fileSize = 0;
        long downloadTime = 0;

        FileCacheManager cacheManager = FileCacheManager.getInstance();
        String url = playerView.adData.primaryUrl;
        // An empty url skips the cache lookup. With no cache entry both sizes stay 0 and are
        // reported as zero megabytes.
        CacheEntry entry = TextUtils.isEmpty(url) ? null : cacheManager.entries.get(url);
        if (entry != null) {
            downloadTime = entry.loadedLength;
            fileSize = entry.contentLength;
        }

        BasePlayerView basePlayerView = playerView;
        AdRequestInfo requestInfo = basePlayerView.requestInfo;
        BaseAdData baseAdData = basePlayerView.adData;
        int videoProgress = this.position;
        long clickTime = this.playTime;
        long mCachedTime = this.cacheTime;

        ReportRecord reportRecord = new ReportRecord(String.valueOf(requestInfo.adFormat), String.valueOf(requestInfo.networkType));
        reportRecord.eventType = SigL360.d(44483);
        // The three fields set after fill(...) come straight from requestInfo, so they hold these
        // values whatever fill writes.
        reportRecord.fillFromData(requestInfo);
        reportRecord.networkType = String.valueOf(requestInfo.networkType);
        reportRecord.placementId = requestInfo.placementId;
        reportRecord.adFormat = String.valueOf(requestInfo.adFormat);
        if (baseAdData instanceof AdData) {
            reportRecord.sourceId = ((AdData) baseAdData).sourceId;
            reportRecord.offerId = ((AdData) baseAdData).offerId;
        }
        reportRecord.position = String.valueOf(videoProgress);
        reportRecord.playTime = String.valueOf(clickTime);
        String sizeFormat = SigL360.d(9486);
        // Byte counts are divided by 1024*1024 before formatting, e.g. 3145728 bytes is passed to
        // the format as 3.0.
        reportRecord.loadedSize = String.format(sizeFormat, downloadTime / (1024d * 1024d));
        reportRecord.cacheTime = String.valueOf(mCachedTime);
        reportRecord.contentSize = String.format(sizeFormat, fileSize / (1024d * 1024d));
        AdSettings2 adSettings2 = requestInfo.extraInfo;
        // The extra value is only reported when positive; zero or negative leaves it unset.
        if (adSettings2 != null && adSettings2.reportExtraValue > 0) {
            reportRecord.extraValue = String.valueOf(adSettings2.reportExtraValue);
        }
        EventLogger.log(reportRecord);
    }
}
