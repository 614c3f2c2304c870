package com.moloco.sdk.publisher

import android.net.Uri
import android.view.View

/** A native ad: its assets for the publisher's own layout, and the click and impression it is told of. */
interface NativeAd : AdLoad {
    val assets: Assets?

    var interactionListener: InteractionListener?

    fun handleGeneralAdClick()

    fun handleImpression()

    fun destroy()

    interface Assets {
        val title: String?
        val description: String?
        val callToActionText: String?
        val sponsorText: String?
        val iconUri: Uri?
        val mainImageUri: Uri?
        val rating: Float?
        val mediaView: View?
    }

    /** Told once the SDK has handled a click or an impression. */
    interface InteractionListener {
        fun onGeneralClickHandled()

        fun onImpressionHandled()
    }
}
