package com.kwai.network.core

import android.content.Context

/**
 * Makes a render task's services: its image loader, its video player, its text transformer and its
 * logger (ServiceFactory and ComponentFactory2 are the two kinds). Written from their overrides.
 */
interface ComponentFactory {
    fun createHandler(): ImageLoader

    fun createContextHelper(context: Context): VideoPlayer

    fun createProcessor(): TextTransformer

    fun createTracker(): Logger2
}
