package io.bidmachine.rendering.internal.adform

import io.bidmachine.rendering.model.Error

/** What an ad-form element reports to the ad it belongs to. */
interface AdElementContext {
    fun onElementReady(element: AdformElement)
    fun onLoaded(element: AdformElement)
    fun onLoadFailed(element: AdformElement, error: Error)
    fun onShowFailed(element: AdformElement, error: Error)
}
