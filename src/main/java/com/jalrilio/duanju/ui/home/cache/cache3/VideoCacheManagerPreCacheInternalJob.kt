package com.jalrilio.duanju.ui.home.cache.cache3

import android.net.Uri
import android.util.Log

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter

import com.StringDecoder

import kotlinx.coroutines.flow.update

/**
 * Caches only the first requestBytes of the url through the non-download data source; failures are
 * logged, not thrown.
 */
@OptIn(UnstableApi::class)
private suspend fun VideoCacheManager.preCacheInternalJob(url: String, requestBytes: Long) {
    try {
        val dataSpec = DataSpec.Builder()
                .setUri(Uri.parse(url))
                .setLength(requestBytes)
                .build()
        val cacheDataSource = createCacheDataSource(false).createDataSource()
        val cacheWriter = CacheWriter(cacheDataSource, dataSpec, null, null)
        cacheWriter.cache()
    } catch (e: Exception) {
        Log.e(logTag, "${StringDecoder.decode(68451)}$url", e)
    } finally {
        // Runs on success and failure alike, so the url leaves both preCacheJobs and _activeUrls
        // and can be pre-cached again.
        preCacheJobs.remove(url)
        _activeUrls.update { it - url }
    }
}
