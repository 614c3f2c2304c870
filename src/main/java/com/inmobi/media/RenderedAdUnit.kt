package com.inmobi.media

import android.content.Context
import android.os.SystemClock

/**
 * The load of the ad units that show one html ad in a render view (InterstitialAdUnit,
 * NativeAdUnit): a fetched ad (state 2) is told to the listener and rendered; once its page
 * rendered the unit is loaded (state 4) and tells its listener.
 */
abstract class RenderedAdUnit(context: Context, requestParams: AdRequestParams, listener: PublisherListener?) :
    BaseAdUnit(context, requestParams, listener) {

    init {
        AppIdentity.attach(context)
    }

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
}
