/*
 * Prefetches ad videos into one shared on-disk media cache and reports whether a URL is fully
 * stored. prefetch writes the whole video through a caching HTTP source on a new thread, recording
 * that thread in activeDownloads until it finishes. isFullyCached compares the cached bytes with
 * the stored content length. Both return early when the feature flag is off, and both go through
 * getOrCreateCache, which builds the cache once.
 */
package com.kwai.network.core

import android.content.Context
import android.net.Uri
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object MediaCacheManager : VideoPreloader {
    @JvmField
    @Volatile
    var sharedCache: SimpleCache? = null

    @JvmField
    val activeDownloads = ConcurrentHashMap<String, Thread>()

    @JvmStatic
    fun getOrCreateCache(context: Context): SimpleCache? {
        // The volatile field lets later callers skip the lock. The second check inside the lock
        // stops two racing threads from each opening a SimpleCache on the same directory.
        if (sharedCache == null) {
            synchronized(MediaCacheManager::class.java) {
                // 100 × 1024 × 1024 = 104,857,600 bytes; once this is exceeded, the least recently
                // used entries are evicted.
                val maxCacheSize: Long = (100 * 1024 * 1024).toLong()
                if (sharedCache == null) {
                    sharedCache = SimpleCache(
                        IoUtils.getCacheDirectory(context),
                        LeastRecentlyUsedCacheEvictor(maxCacheSize),
                        ExoDatabaseProvider(context.applicationContext)
                    )
                }
            }
        }
        return sharedCache
    }

    fun isFullyCached(context: Context, url: String): Boolean {
        if (!ConfigUtils.isFeatureEnabled()) {
            return false
        }
        val cached = getOrCreateCache(context)!!.keys.contains(url)
        if (!cached) return false

        // A length of -1 asks for the bytes from position 0 to the end. A missing cache or missing
        // metadata is read as -1, which fails the check below.
        val cachedBytes = getOrCreateCache(context)?.getCachedBytes(url, 0, -1) ?: -1L
        val contentLength =
            getOrCreateCache(context)?.getContentMetadata(url)?.let { ContentMetadata.getContentLength(it) }
                ?: -1L

        // Example: 5,000,000 bytes cached of a 5,000,000-byte video gives true, while 2,000,000 of
        // 5,000,000, or an unknown length, gives false.
        return cachedBytes != 0L && cachedBytes != -1L &&
                contentLength != 0L && contentLength != -1L &&
                cachedBytes == contentLength
    }

    fun cacheSource(source: CacheDataSource, spec: DataSpec) {
        try {
            // Blocks until the whole spec is written. Failures are logged and swallowed, so the
            // caller goes on to the cache check.
            CacheWriter(source, spec, null, null ).cache()
        } catch (e: Throwable) {
            Logger4.logInfo(StringDecoder.decode(81285), StringDecoder.decode(81287) + e.stackTraceToString())
            e.printStackTrace()
        }
    }


    /** The video is cached from its start, so position is not read. */
    override fun preload(context: Context?, url: String?, position: Long) {
        if (context != null) prefetch(context, url)
    }

    fun prefetch(context: Context, firstVideoUrl: String?) {
        if (!ConfigUtils.isFeatureEnabled()) {
            return
        }
        if (firstVideoUrl.isNullOrBlank()) return

        val uri = Uri.parse(firstVideoUrl)
        val dataSpec = DataSpec(uri)

        val dataSourceFactory: DefaultHttpDataSource.Factory =
            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        val upstreamFactory = DefaultDataSource.Factory(context, dataSourceFactory)

        val cache = getOrCreateCache(context)

        if (cache != null) {
            val cacheFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .createDataSource()

            val task = Runnable {
                try {
                    val tag = StringDecoder.decode(81285)
                    Logger4.logVerbose(tag, StringDecoder.decode(81284) + firstVideoUrl)
                    cacheSource(cacheFactory, dataSpec)

                    val isCached = isFullyCached(context, firstVideoUrl)
                    Logger4.logVerbose(
                        tag,
                        StringDecoder.decode(81286) + isCached + ' ' + firstVideoUrl + StringDecoder.decode(1167)
                    )
                } finally {
                    // Removes the entry only while it still maps to this thread, so a newer
                    // download of the same URL keeps its entry.
                    activeDownloads.remove(firstVideoUrl, Thread.currentThread())
                }
            }

            val thread = Thread(task)
            // The thread is registered before it starts, so the task's removal cannot run ahead of
            // the insertion.
            activeDownloads[firstVideoUrl] = thread
            thread.start()
        }
    }
}
