package io.bidmachine.rendering.measurer

import android.view.View
import android.view.ViewGroup
import io.bidmachine.rendering.model.Error

/**
 * Watches a video element for viewability measurement: its view, where it is shown, and each media
 * event. Handed to the video presenter by the host (nullable: no measurement without one).
 */
interface VideoMeasurer {
    fun onViewCreated(view: View)
    fun onViewAddedToContainer(view: View, container: ViewGroup)
    fun onViewReady(view: View)
    fun onShown()
    fun onClicked()
    fun onError(error: Error)
    fun onMediaStarted(duration: Long, volume: Float)
    fun onMediaFirstQuartile()
    fun onMediaMidpoint()
    fun onMediaThirdQuartile()
    fun onMediaCompleted()
    fun onMediaPaused()
    fun onMediaResumed()
    fun onMediaSkipped()
    fun onMediaVolumeChanged(volume: Float)

    /** Ends the measurement; then runs the callback. */
    fun destroy(callback: () -> Unit)
}
