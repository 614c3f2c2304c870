package com.jalrilio.duanju.ui.home.cache.cache3

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.offline.HlsDownloader

import com.StringDecoder
import com.jalrilio.duanju.other.MLog

/**
 * 从系统下载队列中移除
 */
@OptIn(UnstableApi::class)
private suspend fun VideoCacheManager.removeFromDownloadQueue(url: String) {
    try {
        // URLs containing this marker, ignoring case, are removed through HlsDownloader; any other
        // url has each of its cached spans dropped directly.
        if (url.contains(StringDecoder.decode(28455), true)) {
            MLog.debugTagged(logTag, "${StringDecoder.decode(68462)}$url")
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            HlsDownloader(mediaItem, createCacheDataSource(true)).remove()
        } else {
            // The url itself is used as the cache key here.
            val cachedSpans = cache.getCachedSpans(url)
            if (cachedSpans.isNotEmpty()) {
                cachedSpans.forEach { cache.removeSpan(it) }
            }
        }
    } catch (e: Exception) {
        MLog.errorTagged(logTag, "${StringDecoder.decode(68463)}$url${StringDecoder.decode(30550)}$e")
    }
}
