/*
 * Watches one video cache download and reports its progress on the preload manager's handler. The
 * download counts as done once the file reaches minLength bytes or 100 percent. The listener then
 * unregisters from the cache server and clears the preloading flag for its key.
 */
package com.jalrilio.duanju.other

import com.StringDecoder
import com.danikula.myvideocache.CacheListener

import java.io.File

class PreloadCacheListener(
    private val minLength: Long,
    private val manager: MyVideoPreloadManager,
    private val cacheKey: String,
    private val listener: MyVideoPreloadManager.PreloadListener,
    private val url: String
) : CacheListener {
    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
        var isCompleted = false
        if (cacheFile.length() >= minLength || percentsAvailable >= 100) {
            isCompleted = true
            MyVideoPreloadManager.getCacheServer(manager).unregisterCacheListener(this)
            MyVideoPreloadManager.getPreloadingMap().put(cacheKey, false)
        }
        val completed = isCompleted
        // The listener is passed the constructor's url, not the callback's, and the progress text
        // is replaced by a completion value when done.
        MyVideoPreloadManager.getHandler(manager).post {
            listener.onProgress(this.url, percentsAvailable, completed)
            MyVideoPreloadManager.getProgressMap()
                .put(cacheKey, "$percentsAvailable${StringDecoder.decode(588)}")
            if (completed) {
                MyVideoPreloadManager.getProgressMap()
                    .put(cacheKey, StringDecoder.decode(73423))
            }
        }
    }
}
