package io.bidmachine.rendering

import io.bidmachine.util.cache.MediaFileCacheManager

/** The rendering engine's settings that its host gives: the media file cache (none until the host sets one). */
object Rendering {
    @JvmStatic
    @Volatile
    var mediaFileCacheManagerProvider: (() -> MediaFileCacheManager)? = null

    /** The user agent the engine's requests send: the platform's own. */
    @JvmStatic
    fun getUserAgent(): String? = System.getProperty("http.agent")
}
