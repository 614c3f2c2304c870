/*
 * Keeps the series detail screen in step with downloads. Each emission is narrowed to the
 * completed episodes of the activity's seriesId, sorted by episode order, and submitted to the
 * activity's adapter even when the list is empty.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download

import com.StringDecoder
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesDetailDownloadsCollector(
    private val activity: SeriesDetailActivity
) : FlowCollector<Map<String, VideoCacheManager.DownloadInfo>> {
    
    override suspend fun emit(value: Map<String, VideoCacheManager.DownloadInfo>) {
        val seriesDownloads = value.values
            .filter { it.seriesId == activity.seriesId && it.status == VideoCacheManager.DownloadStatus.COMPLETED }
            .sortedBy { it.episodeOrder }
        // Only a non-empty list passes its newest entry to setSortEpisodeBean and logs the newest
        // and oldest createdAt. An empty list skips both but still clears the adapter below.
        if (seriesDownloads.isNotEmpty()) {
            // A separate copy; the submitted list stays sorted by episode order
            val byCreatedAt = seriesDownloads.sortedBy { it.createdAt }
            // The entry with the newest createdAt.
            activity.setSortEpisodeBean(byCreatedAt.last())
            val lastCreatedAt = byCreatedAt.last().createdAt
            val firstCreatedAt = byCreatedAt.first().createdAt
            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(84794) + lastCreatedAt + StringDecoder.d(1555) + firstCreatedAt)
        }
        activity.adapter.submitList(seriesDownloads)
    }
}
