package com.jalrilio.duanju.ui.home.cache

import android.content.Context
import com.StringDecoder
import com.danikula.myvideocache.HttpProxyCacheServer
import com.jalrilio.duanju.ui.home.cache.videocache.CustomFileNameGenerator
import java.io.File

/**
 * Holds the one local proxy-cache server of the app. Its files stand in the same folder and under
 * the same names as the pre-cache tasks' files.
 */
object ProxyVideoCacheManager {
    private var proxy: HttpProxyCacheServer? = null

    @JvmStatic
    @Synchronized
    fun getProxy(context: Context): HttpProxyCacheServer {
        return proxy ?: newProxy(context.applicationContext).also { proxy = it }
    }

    private fun newProxy(context: Context): HttpProxyCacheServer {
        val base = context.externalCacheDir ?: context.cacheDir
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(File(base, StringDecoder.decode(54196)))
            .fileNameGenerator(CustomFileNameGenerator(0))
            .maxCacheSize(1024L * 1024 * 1024)
            .build()
    }
}
