package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError

/** Why a template page failed to load: as the markup load and the WebView client report it. */
internal enum class ErrorKind : RenderError {
    LOAD,
    WEBVIEW_TIMEOUT,
    MRAID_RENDER,
    HTTP_ERROR,
    WEBVIEW_ERROR,
    RENDER_PROCESS_GONE,
}
