/*
 * Passes every download that is not completed from each emitted map to the downloading fragment,
 * stores and submits that list in one order, and switches between the empty view and the list.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download

import android.view.View
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadingDownloadsCollector(
    private val fragment: DownloadActivity.DownloadingFragment
) : FlowCollector<Map<String, VideoCacheManager.DownloadInfo>> {
    
    override suspend fun emit(value: Map<String, VideoCacheManager.DownloadInfo>) {
        // episodeOrder sorts first and seriesId only breaks ties, so episodes from different
        // series are mixed together in the list.
        val downloads = value.values
            .filter { it.status != VideoCacheManager.DownloadStatus.COMPLETED }
            .sortedWith(compareBy({ it.episodeOrder }, { it.seriesId }))
        
        fragment.downloadList = downloads
        fragment.downloadAdapter.submitList(downloads)
        fragment.emptyView?.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
        fragment.listView?.visibility = if (downloads.isEmpty()) View.GONE else View.VISIBLE
    }
}
