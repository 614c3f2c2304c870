/*
 * Factory that builds a new component on each call: an image loader, a media player wrapper for
 * the given context, an EmptyUrlProcessor given this host, and a tracker.
 */
package com.kwai.network.core

import android.content.Context

class ServiceFactory(private val host: TaskResult?) : ComponentFactory {
    override fun createHandler(): ImageLoader {
        return ImageLoaderImpl()
    }

    override fun createContextHelper(context: Context): VideoPlayer {
        return MediaPlayerWrapper(context)
    }

    override fun createProcessor(): TextTransformer {
        return EmptyUrlProcessor(host)
    }

    override fun createTracker(): Logger2 {
        return Logger2Impl()
    }
}
