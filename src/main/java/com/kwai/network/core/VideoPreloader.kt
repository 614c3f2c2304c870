package com.kwai.network.core

import android.content.Context

/**
 * Caches an ad's video ahead of its show, from the given position (the loaders pass 0). The
 * loaders look it up in ServiceManager; MediaCacheManager is the one implementation.
 */
interface VideoPreloader {
    fun preload(context: Context?, url: String?, position: Long)
}
