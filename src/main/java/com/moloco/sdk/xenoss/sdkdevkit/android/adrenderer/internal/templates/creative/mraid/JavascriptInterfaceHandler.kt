package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat

/**
 * The object the creative's script calls. Script calls arrive on the WebView's bridge thread;
 * each is handed to the creative on the main thread.
 */
internal class JavascriptInterfaceHandler(
    private val context: Context,
    private val creative: MraidCreative,
) {
    @JavascriptInterface
    fun postMessage(url: String) {
        ContextCompat.getMainExecutor(context).execute { creative.onJsMessage(url) }
    }
}
