package com.kwai.network.core

import android.content.Context

/**
 * Every call builds a new instance; the provider is passed only to the text transformer.
 */
class ComponentFactory2(val componentPropertyProvider: AdInfoProvider?) : ComponentFactory {
    override fun newHandler(): ImageLoader {
        return ImageLoaderImpl()
    }

    override fun newLoader(
        context: Context
    ): MediaPlayerComponent {
        return MediaPlayerWrapper(context)
    }

    override fun newPresenter(): TextTransformer {
        return NoOpTextTransformer(componentPropertyProvider)
    }

    override fun newMetrics(): Logger2 {
        return Logger2Impl()
    }
}
