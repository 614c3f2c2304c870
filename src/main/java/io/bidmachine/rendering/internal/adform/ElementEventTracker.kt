package io.bidmachine.rendering.internal.adform

import io.bidmachine.rendering.internal.event.EventListener

/**
 * What an element's media reports, handed on to the ad's event listener under its event names
 * (started is onStart, resumed onResume, and so on).
 */
class ElementEventTracker(private val listener: EventListener) {

    fun onStarted() = listener.onStart()

    fun onResumed() = listener.onResume()

    fun onPaused() = listener.onPause()

    fun onSkipped() = listener.onSkip()

    fun onCompleted() = listener.onComplete()

    fun onFirstQuartile() = listener.onFirstQuartile()

    fun onMidpoint() = listener.onMidpoint()

    fun onThirdQuartile() = listener.onThirdQuartile()

    /** The media's duration and the time played, as the listener's progress and duration. */
    fun onProgress(duration: Long, time: Long) = listener.onProgress(time, duration)

    /** The ad's events have no focus event (EventType names none): a change of focus is not tracked. */
    fun onFocusGained(viewId: Int?) {
    }

    fun onFocusLost(viewId: Int?) {
    }
}
