package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer

/** What the ad's container view reports to its listener. */
internal sealed class AdContainerEvent {
    /** The feedback control was tapped; [renderer] is the one the container shows the ad through. */
    class FeedbackClick(val renderer: AdRenderer) : AdContainerEvent()
}

/**
 * The ad's feedback control: a small labelled badge; a tap on it is reported to the event listener as a
 * [AdContainerEvent.FeedbackClick] of [renderer].
 */
internal class AdContainerView(
    private val renderer: AdRenderer,
    context: Context,
) : FrameLayout(context) {
    private var eventListener: ((AdContainerEvent) -> Unit)? = null

    init {
        addView(
            TextView(context).apply {
                text = LABEL
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
            },
        )
        setOnClickListener { eventListener?.invoke(AdContainerEvent.FeedbackClick(renderer)) }
    }

    fun setEventListener(listener: (AdContainerEvent) -> Unit) {
        eventListener = listener
    }

    private companion object {
        const val LABEL = "Ad"
    }
}
