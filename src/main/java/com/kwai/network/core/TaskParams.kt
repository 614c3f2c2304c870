package com.kwai.network.core

/** The interstitial ad page that its show presenter ([FullScreenAdCallback]) and message handlers report to. */
interface TaskParams {
    /** Runs the page's action (AdCommandHandler's third message). */
    fun performAction()
}
