package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.moloco.sdk.internal.MolocoLogger

/**
 * The renderer context that ServiceLocator builds from the app context: a URL that the ad names opens in the
 * browser; a creative's callback message has no host to go to outside a template renderer, so it is logged.
 */
internal class RendererContextImpl(private val context: Context) : RendererContext {
    override fun openUrl(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            MolocoLogger.error(TAG, url, e)
        }
    }

    override fun handleCallback(message: String) {
        MolocoLogger.info(TAG, message)
    }

    private companion object {
        const val TAG = "RendererContext"
    }
}
