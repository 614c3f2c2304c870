package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** Renderer failure codes that have no error object of their own. */
enum class RenderErrorCodes : RenderError {
    OPERATION_TIMEOUT,
}
