package com.kwai.network.feature.interstitial.kwai

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.StringDecoder
import com.kwai.network.core.AdCommandHandler
import com.kwai.network.core.AdReporter
import com.kwai.network.core.BaseFragment2
import com.kwai.network.core.ContentManager
import com.kwai.network.core.ElapsedTimeProvider
import com.kwai.network.core.EventReporter
import com.kwai.network.core.FullScreenAdCallback
import com.kwai.network.core.InterstitialAdContext
import com.kwai.network.core.InterstitialAdEventHandler
import com.kwai.network.core.InterstitialAdWrapper
import com.kwai.network.core.InterstitialClickHandler
import com.kwai.network.core.PageCanvas
import com.kwai.network.core.ServiceFactory
import com.kwai.network.core.TaskParams
import com.kwai.network.core.TaskResult
import com.kwai.network.core.ViewPool
import com.kwai.network.core.WaxService

/**
 * The interstitial ad page that AllianceEmptyShellActivity shows, launched with the shown ad's key
 * (InterstitialAdImpl.show), the interstitial twin of KwaiRewardFragment. Its presenter
 * ([FullScreenAdCallback]) reads the ad; the page tells the ad's listener of the show, and the
 * page's action (AdCommandHandler's third message) closes it.
 */
class KwaiInterstitialFragment : BaseFragment2<FullScreenAdCallback>(), TaskParams {
    lateinit var errorView: View

    /** Set by AdCommandHandler's second message. */
    @JvmField
    var actionRequested = false

    override fun createPresenter(): FullScreenAdCallback {
        val callback = FullScreenAdCallback(this)
        // InterstitialAdImpl.show launches the page with the ad's hashCode under this key.
        val key = arguments?.getString(StringDecoder.decode(64681))
        callback.provider = InterstitialAdWrapper(key?.let { AdReporter.find(it, InterstitialAdContext::class.java) })
        return callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        errorView = View(requireContext()).apply {
            setBackgroundColor(Color.DKGRAY)
            visibility = View.GONE
        }
        root.addView(errorView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = presenter.provider ?: return
        provider.markShown()
        presenter.markStart()
        provider.getListener()?.onAdShow()
        buildPage(view as ViewGroup, provider)
    }

    /**
     * Lays the ad's page (its riaid state) on a canvas under the error view and hands it to the
     * presenter, as the reward page does; the page's content tells the interstitial listeners (its
     * events with the time shown so far, its link clicks, its commands). Its render services are
     * made as on the reward page, by the interstitial show's ServiceFactory.
     */
    private fun buildPage(root: ViewGroup, provider: TaskResult) {
        val state = provider.getResource() ?: return
        val context = requireContext()
        val canvas = PageCanvas(context)
        root.addView(canvas, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val factory = ServiceFactory(provider)
        val services = WaxService().apply {
            resourceService = factory.createHandler()
            logger = factory.createTracker()
            metricsReporter = EventReporter.INSTANCE
        }
        val page = ContentManager(context, state, canvas, services, ViewPool())
        val trackId = provider.getTrackId()
        page.addListener(InterstitialAdEventHandler(provider, provider.getAdInfo(), trackId, provider.getListener(), ElapsedTimeProvider(presenter)))
        page.addListener(InterstitialClickHandler(context, trackId, provider.getCreativeId(), provider.getListener()))
        page.addListener(AdCommandHandler(trackId, null, provider.getRequest()?.tagId, provider.getCreativeId(), this))
        presenter.timer = page
    }

    override fun performAction() {
        presenter.onClose()
    }
}
