package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.webkit.JavascriptInterface
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.CompositeEventHandler

/** The object the template page's script posts its events to (as JSON); each goes to the renderer's event handlers. */
internal class JsInterfaceAdapter(private val handler: CompositeEventHandler) {
    @JavascriptInterface
    fun postMessage(eventJson: String) {
        handler.handleEvent(eventJson)
    }
}
