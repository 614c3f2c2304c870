package com.jalrilio.duanju.other

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.danikula.myvideocache.HttpProxyCacheServer
import com.jalrilio.duanju.ui.home.cache.ProxyVideoCacheManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Preloads the start of a video through the proxy cache: the proxy url is read until the cached
 * file holds [minLength] bytes or the whole video; [PreloadCacheListener] reports the progress.
 */
class MyVideoPreloadManager(context: Context) {

    private val cacheServer: HttpProxyCacheServer = ProxyVideoCacheManager.getProxy(context.applicationContext)
    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(2)

    interface PreloadListener {
        fun onProgress(url: String, percentsAvailable: Int, completed: Boolean)
    }

    companion object {

        private val preloadingMap = ConcurrentHashMap<String, Boolean>()
        private val progressMap = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun getCacheServer(manager: MyVideoPreloadManager): HttpProxyCacheServer = manager.cacheServer

        @JvmStatic
        fun getHandler(manager: MyVideoPreloadManager): Handler = manager.handler

        /** Which keys are being preloaded now. */
        @JvmStatic
        fun getPreloadingMap(): ConcurrentHashMap<String, Boolean> = preloadingMap

        /** The last progress text of each key. */
        @JvmStatic
        fun getProgressMap(): ConcurrentHashMap<String, String> = progressMap
    }

    /**
     * Starts preloading [url] unless it is being preloaded already.
     */
    fun preload(url: String, minLength: Long, listener: PreloadListener) {
        val cacheKey = url
        if (preloadingMap[cacheKey] == true) {
            return
        }
        preloadingMap[cacheKey] = true
        val cacheListener = PreloadCacheListener(minLength, this, cacheKey, listener, url)
        cacheServer.registerCacheListener(cacheListener, url)
        val proxyUrl = cacheServer.getProxyUrl(url)
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(proxyUrl).openConnection() as HttpURLConnection
                connection.inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    var read = 0L
                    while (preloadingMap[cacheKey] == true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        read += n
                        if (read >= minLength) break
                    }
                }
            } catch (e: Exception) {
                MLog.errorValue(e.message)
                cacheServer.unregisterCacheListener(cacheListener)
            } finally {
                connection?.disconnect()
                preloadingMap[cacheKey] = false
            }
        }
    }
}
