package io.bidmachine.rendering.internal.event

/** Receives what an ad's element or creative reports, by event. */
interface EventListener {
    val id: String

    fun onClick(value: Int)
    fun onStart()
    fun onPause()
    fun onResume()
    fun onSkip()
    fun onClose()
    fun onScheduled()
    fun onProgress(progress: Long, duration: Long)
    fun onNavigate(url: String)
    fun onFirstQuartile()
    fun onMidpoint()
    fun onThirdQuartile()
    fun onComplete()
    fun onImpression()
    fun onMute(value: Int?)
    fun onUnMute(value: Int?)
    fun onUseCustomClose(useCustomClose: Boolean)
    fun onExpand()
    fun onCollapse()
}
