package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Acts on what the ad's container view reports (NativeAdClickableView hands it each event). */
internal interface ActionHandler {
    fun handleEvent(event: AdContainerEvent)
}

/** The default actions: a tap on the feedback control goes to the renderer the container shows the ad through. */
internal class DefaultActionHandler : ActionHandler {
    override fun handleEvent(event: AdContainerEvent) {
        when (event) {
            is AdContainerEvent.FeedbackClick -> event.renderer.handleCallback(FEEDBACK)
        }
    }

    companion object {
        /** The callback message of a feedback tap: a plain name of the project's own (the tree names none). */
        const val FEEDBACK = "feedback"
    }
}
