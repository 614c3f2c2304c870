package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository

/**
 * The ad renderer's engine and policies as ServiceLocator builds them. The renderer itself is not in the
 * tree, so the engine holds its media cache and error reporter and nothing calls it yet.
 */
internal interface RenderEngine

internal object RenderEngineFactory {
    fun create(mediaCacheRepository: MediaCacheRepository, errorReporter: ErrorReporter): RenderEngine = object : RenderEngine {
        override fun toString(): String = "RenderEngine($mediaCacheRepository, $errorReporter)"
    }
}

internal interface RendererPolicy

internal class RenderPolicyImpl : RendererPolicy

/** The renderer's context: what it opens and where a creative's callback goes. */
internal interface RendererContext : AdRenderer
