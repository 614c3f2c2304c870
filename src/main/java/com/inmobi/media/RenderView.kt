package com.inmobi.media

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.inmobi.media.ads.network.common.model.Ad
import com.inmobi.media.core.config.models.AdConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The web view that shows one ad's markup or address, and tells its listener (the ad unit) when the
 * page rendered or failed.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class RenderView(
    context: Context,
    @JvmField val key: RenderViewKey,
    @JvmField val params: RenderParams,
    @JvmField val adConfig: AdConfig?
) : WebView(context) {
    @JvmField
    val forceRelease: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    val needsReload: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    val markupType: String = params.markupType

    @JvmField
    val telemetryOnAdImpression: ImpressionTelemetry = ImpressionTelemetry(params.impressionId)

    @JvmField
    var viewabilityTelemetry: ViewabilityTelemetry? = null

    private var listener: AdViewEventListener? = null

    private var ad: Ad? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onAdRendered(this@RenderView)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    listener?.onViewLoadFailed(this@RenderView)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return listener?.shouldOverrideUrl(this@RenderView) ?: false
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                listener?.onRenderProcessGone(this@RenderView, detail.didCrash())
                return true
            }
        }
    }

    fun setListener(listener: AdViewEventListener) {
        this.listener = listener
    }

    fun setAd(ad: Ad?) {
        this.ad = ad
        listener?.onViewReady(this)
    }

    fun loadAdUrl(url: String) = loadUrl(url)

    fun loadAdMarkup(markup: String) = loadDataWithBaseURL(null, markup, "text/html", "UTF-8", null)

    fun setAdVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
        if (visible) {
            listener?.onViewVisible(this)
        }
    }

    /** The show ended: the view is shown. */
    fun finishDisplay() = setAdVisible(true)

    fun stopView() = onPause()

    /** A render failure the unit cannot recover from in its state: the view goes. */
    fun handleRenderFailure(didCrash: Boolean, code: Short) {
        params.logger?.error("RenderView", "render process gone, crash=$didCrash, code=$code")
        destroyView()
    }

    fun destroyView() {
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }
}

/** Makes the render views of the ad units. */
class RenderViewFactory(private val logger: AdLogger?) {
    fun create(key: RenderViewKey, context: Context, flags: Int, params: RenderParams, adConfig: AdConfig?): RenderView {
        logger?.debug("RenderViewFactory", "view ${key.id} flags $flags")
        return RenderView(context, key, params, adConfig)
    }
}
