package io.bidmachine.rendering.internal.detector.brokencreative

fun interface BrokenCreativeDetectorListener {
    fun onBrokenCreativeEvent(event: io.bidmachine.rendering.model.BrokenCreativeEvent)
}
