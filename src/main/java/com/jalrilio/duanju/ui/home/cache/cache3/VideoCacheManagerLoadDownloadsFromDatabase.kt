package com.jalrilio.duanju.ui.home.cache.cache3

import androidx.media3.common.util.UnstableApi

import com.StringDecoder
import com.jalrilio.duanju.other.MLog

/**
 * 从数据库加载下载任务
 */
@OptIn(UnstableApi::class)
private suspend fun VideoCacheManager.loadDownloadsFromDatabase() {
    // Errors from the query or the updates below are logged, never rethrown.
    try {
        val downloads = downloadDao.queryAllDownloads()

        if (downloads.isNullOrEmpty()) {
            onNoDownloads()
        }

        // Keyed by url, so a later row with the same url replaces an earlier one; the in-memory
        // map is replaced as a whole, not merged.
        val newMap = downloads!!.associate { entry ->
            entry.url to entry.toDownloadInfo()
        }
        _downloadInfos.value = newMap

        // 将符合这些状态的任务标记为暂停状态
        val tasksToPause = downloads.filter {
            it.status == StringDecoder.decode(68445) ||
                it.status == StringDecoder.decode(1475) ||
                it.status == StringDecoder.decode(9518)
        }

        // Rows whose stored status matches one of these three strings are set to PAUSED in memory
        // with speed cleared.
        tasksToPause.forEach { entry ->
            updateDownloadInfo(entry.url) { it.copy(status = VideoCacheManager.DownloadStatus.PAUSED, speed = "") }
        }
    } catch (e: Exception) {
        MLog.errorTagged(logTag, "${StringDecoder.decode(68450)}$e")
    }
}
