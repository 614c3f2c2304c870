package io.bidmachine.rendering.internal.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.internal.animation.AnimationHandler
import io.bidmachine.rendering.internal.controller.AdEventListener
import io.bidmachine.rendering.internal.controller.AdInstance
import io.bidmachine.rendering.internal.controller.AdLoadListener2
import io.bidmachine.rendering.internal.controller.h
import io.bidmachine.rendering.internal.state.PhaseState
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.PrivacySheetParams
import io.bidmachine.util.Tag

/**
 * The placeholder an ad presenter shows while its phases load: a view that runs the placeholder phase
 * through its own phase controller. It tells its listener when the phase has loaded, when it is paused
 * (no longer visible on its window) and when the phase's creative is found broken.
 */
class AdView2(
    context: Context,
    params: AdPhaseParams,
    animationHandler: AnimationHandler
) : FrameLayout(context) {

    interface AdViewListener {
        fun onLoaded()

        fun onPaused()

        fun onBrokenCreative(e: BrokenCreativeEvent)
    }

    private val viewTag = Tag("AdView")

    @Volatile
    private var listener: AdViewListener? = null

    private val phase = h(
        context,
        params,
        viewTag,
        viewTag,
        PhaseState(viewTag.toString(), DispatcherProvider2.getInstance()),
        PhaseLoadListener(),
        animationHandler
    )

    init {
        phase.setEventListener(PhaseEventListener())
    }

    fun setListener(listener: AdViewListener?) {
        this.listener = listener
    }

    fun load() = phase.load()

    /** Puts the phase's views in this view and shows them. */
    fun show() {
        visibility = View.VISIBLE
        phase.a(this, this)
        phase.onShown()
        phase.play()
    }

    fun hide() {
        phase.pause()
        visibility = View.GONE
    }

    fun destroy() {
        phase.destroy()
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != View.VISIBLE) listener?.onPaused()
    }

    private inner class PhaseLoadListener : AdLoadListener2 {
        override fun onAdLoaded(ad: AdInstance) {
            listener?.onLoaded()
        }

        override fun onAdLoadFailed(ad: AdInstance, error: Error) {
        }
    }

    private inner class PhaseEventListener : AdEventListener {
        override fun onFinished() {}
        override fun onResumed() {}
        override fun onCompleted() {}
        override fun onClicked() {}
        override fun onImpression() {}
        override fun onClose() {}
        override fun onMuted() {}
        override fun onPrivacySheet(privacySheetParams: PrivacySheetParams) {}

        override fun onBrokenCreative(brokenCreativeEvent: BrokenCreativeEvent) {
            listener?.onBrokenCreative(brokenCreativeEvent)
        }
    }
}
