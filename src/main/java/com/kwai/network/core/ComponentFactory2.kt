/*
 * Supplies the ad components (image loader, media-player-backed video player, text transformer and
 * logger) and creates a new instance on each call. Only the text transformer receives the property
 * provider.
 */
package com.kwai.network.core

import android.content.Context

class ComponentFactory2(val componentPropertyProvider: AdInfoProvider?) : ComponentFactory {
    override fun createHandler(): ImageLoader {
        return ImageLoaderImpl()
    }

    override fun createContextHelper(
        context: Context
    ): VideoPlayer {
        return MediaPlayerWrapper(context)
    }

    override fun createProcessor(): TextTransformer {
        return NoOpTextTransformer(componentPropertyProvider)
    }

    override fun createTracker(): Logger2 {
        return Logger2Impl()
    }
}
