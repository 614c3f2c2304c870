/*
 * Turns each emitted map of download records into the completed-downloads screen. Completed
 * entries are grouped by series into summary rows. The rows are stored on the fragment, submitted
 * to its adapter, and used to switch between the empty view and the list.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download

import android.view.View
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import kotlinx.coroutines.flow.FlowCollector

internal class CompletedDownloadsCollector(
    private val fragment: DownloadActivity.CompletedFragment
) : FlowCollector<Map<String, VideoCacheManager.DownloadInfo>> {
    
    override suspend fun emit(value: Map<String, VideoCacheManager.DownloadInfo>) {
        val completed = value.values
            .filter { it.status == VideoCacheManager.DownloadStatus.COMPLETED }
        
        // Each series row takes its title and cover from its first download, falling back to empty
        // strings. episodeCount counts the row's completed downloads and totalSize sums their
        // sizeBytes, so downloads of 10, 20 and 30 bytes give 3 and 60.
        val seriesList = completed
            .groupBy { it.seriesId }
            .map { (seriesId, downloads) ->
                DownloadActivity.SeriesInfo(
                    seriesId = seriesId,
                    seriesTitle = downloads.firstOrNull()?.seriesTitle ?: "",
                    seriesCover = downloads.firstOrNull()?.seriesCover ?: "",
                    episodeCount = downloads.size,
                    totalSize = downloads.sumOf { it.sizeBytes }
                )
            }
            .sortedByDescending { it.seriesId }
        
        fragment.seriesList = seriesList
        fragment.seriesAdapter.submitList(seriesList)
        fragment.emptyView?.visibility = if (seriesList.isEmpty()) View.VISIBLE else View.GONE
        fragment.listView?.visibility = if (seriesList.isEmpty()) View.GONE else View.VISIBLE
    }
}
