package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError

/** A renderer failure with its code, its message, and whether it is reported and whether it ends the ad. */
internal open class BaseRenderError(
    val code: Int,
    override val message: String,
    val isReported: Boolean,
    val isFatal: Boolean
) : Exception(message), RenderError
