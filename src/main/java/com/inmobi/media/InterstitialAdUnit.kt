package com.inmobi.media

import android.content.Context
import android.os.SystemClock

/**
 * The interstitial ad unit, which InMobiInterstitial hands its load and show to: one full-screen
 * html ad per load. A fetched ad (state 2) is rendered in its render view; once the page rendered
 * the unit is loaded (state 4) and tells its listener. A show of a loaded ad makes its view visible
 * and announces it displayed (state 7).
 */
class InterstitialAdUnit(context: Context, requestParams: AdRequestParams, listener: PublisherListener?) :
    BaseAdUnit(context, requestParams, listener) {

    init {
        AppIdentity.attach(context)
    }

    /** The ad type names in the tree are hidden: this is the project's own plain name. */
    override fun getAdTypeName(): String = "int"

    /** 1: full screen (the project's own value; BaseAdUnit only reports it). */
    override fun getPlacementType(): Byte = 1

    override fun getActiveView(): RenderView? = adViews.getOrNull(viewIndex)

    override fun load() {
        if (shouldBlockLoad()) {
            return
        }
        reportLoadRequested()
        super.load()
    }

    /** The fetched ad is told to the listener, then rendered unless validateForShow stops it. */
    override fun finishLoading() {
        super.finishLoading()
        getListener()?.let { notifyFetchSuccess(it) }
        if (state.toInt() != 2 || validateForShow()) {
            return
        }
        timings.renderStartedAt = SystemClock.elapsedRealtime()
        checkTimeout(1)
        renderAd()
    }

    override fun handleAdRendered(view: RenderView?) {
        super.handleAdRendered(view)
        if (state.toInt() != 2) {
            return
        }
        setState(4)
        timings.readyAt = SystemClock.elapsedRealtime()
        reportLoadSuccess()
        getListener()?.let { notifyLoadSuccess(it) }
    }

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
