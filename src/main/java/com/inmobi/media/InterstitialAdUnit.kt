package com.inmobi.media

import android.content.Context

/**
 * The interstitial ad unit, which InMobiInterstitial hands its load and show to: one full-screen
 * html ad per load (see RenderedAdUnit). A show of a loaded ad makes its view visible and announces
 * it displayed (state 7).
 */
class InterstitialAdUnit(context: Context, requestParams: AdRequestParams, listener: PublisherListener?) :
    RenderedAdUnit(context, requestParams, listener) {

    /** The ad type names in the tree are hidden: this is the project's own plain name. */
    override fun getAdTypeName(): String = "int"

    /** 1: full screen (the project's own value; BaseAdUnit only reports it). */
    override fun getPlacementType(): Byte = 1

    fun show() {
        reportShowCalled()
        val listener = getListener()
        val view = getActiveView()
        if (state.toInt() != 4 || view == null || isAdExpired()) {
            if (listener != null) {
                notifyDisplayFailed(listener)
            }
            return
        }
        setState(7)
        checkTimeout(4)
        showView(view)
        reportAdShown()
        if (listener != null) {
            notifyDisplayed(listener)
        }
    }
}
