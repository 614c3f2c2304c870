package com.kwai.network.feature.reward.kwai

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.StringDecoder
import com.kwai.network.core.AdInfoProvider
import com.kwai.network.core.AdReporter
import com.kwai.network.core.AdStatusCallback
import com.kwai.network.core.BaseFragment2
import com.kwai.network.core.ComponentFactory2
import com.kwai.network.core.ContentManager
import com.kwai.network.core.ElapsedTimeLambda
import com.kwai.network.core.EventReporter
import com.kwai.network.core.PageCanvas
import com.kwai.network.core.RewardAdController
import com.kwai.network.core.RewardAdSession
import com.kwai.network.core.RewardAdSession2
import com.kwai.network.core.RewardCallbackHandler
import com.kwai.network.core.RewardClickHandler
import com.kwai.network.core.RewardListener
import com.kwai.network.core.RewardTouchListener
import com.kwai.network.core.ViewPool
import com.kwai.network.core.WaxService
import com.kwai.network.feature.reward.kwai.view.AdGestureLayout

/**
 * The rewarded ad page that AllianceEmptyShellActivity shows, launched with the shown session's key.
 * Its presenter ([RewardAdController]) reads the session; the page tells the session's listener of
 * the show, records taps on the ad view, and finishReward grants the reward (when the ad granted it)
 * and closes the page.
 */
class KwaiRewardFragment : BaseFragment2<RewardAdController>(), RewardListener {
    @JvmField
    var adView: AdGestureLayout? = null

    lateinit var errorView: View

    /** Set when the ad's reward message arrives (RewardCallbackHandler). */
    @JvmField
    var rewardGranted = false

    override fun createPresenter(): RewardAdController {
        val controller = RewardAdController(this)
        // RewardAdImpl.show launches the page with the session's hashCode under this key.
        val key = arguments?.getString(StringDecoder.decode(2923))
        controller.provider = RewardAdSession2(key?.let { AdReporter.find(it, RewardAdSession::class.java) })
        return controller
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val gestureLayout = AdGestureLayout(context)
        gestureLayout.setGestureCallback(RewardTouchListener(this))
        adView = gestureLayout
        root.addView(gestureLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        errorView = View(context).apply {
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
        provider.listener?.onAdShow()
        buildPage(provider)
    }

    /**
     * Lays the ad's page (its riaid state) on a canvas inside the gesture layout and hands it to the
     * presenter, which runs its lifecycle steps and clears it on close. The page's content tells the
     * reward listeners: its status events (with the time shown so far, which the presenter keeps),
     * its link clicks and its reward messages (track id, placement tag id, creative id as the show
     * reports put them; the second id has no source in the tree). The page's rows build their
     * templates with its render services (WaxService): the image loader and logger that the reward
     * show's ComponentFactory2 makes, and the event reporter for their metrics.
     */
    private fun buildPage(provider: AdInfoProvider) {
        val state = provider.playInfo ?: return
        val context = requireContext()
        val canvas = PageCanvas(context)
        adView?.addView(canvas, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val factory = ComponentFactory2(provider)
        val services = WaxService().apply {
            resourceService = factory.createHandler()
            logger = factory.createTracker()
            metricsReporter = EventReporter.INSTANCE
        }
        val page = ContentManager(context, state, canvas, services, ViewPool())
        val trackId = provider.trackId
        page.addListener(AdStatusCallback(provider, provider.adInfo, trackId, provider.listener, ElapsedTimeLambda(presenter)))
        page.addListener(RewardClickHandler(context, trackId ?: "", provider.creativeId, provider.listener))
        page.addListener(RewardCallbackHandler(trackId, null, provider.request?.tagId, provider.creativeId, this))
        presenter.timer = page
    }

    /** Ends the reward show: the listener hears the reward if it was granted, then the page closes. */
    fun finishReward() {
        if (rewardGranted) {
            presenter.provider?.listener?.onRewardEarned()
        }
        presenter.onClose()
    }
}
