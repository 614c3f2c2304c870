package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** What the ad's renderer is asked to do by the ad's own code: open a URL the ad names, and take a creative's callback message. */
interface AdRenderer {
    fun openUrl(url: String)

    fun handleCallback(message: String)
}
