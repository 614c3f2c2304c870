package com.jalrilio.duanju.longvideo

import com.SigL360
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.longvideo.ad.AdException
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import evbelor.vfito.AdLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Shows the pre-roll ad, then hands [proxyPlayUrl] to the player. If the ad fails, the failure is
 * logged and playback still starts, unless ad verification failed (code 1003), which shows a toast
 * instead.
 */
internal suspend fun LongDramaDetailActivity.playProxyUrlAfterPreRoll(proxyPlayUrl: String) {
    runCatching {
        adController.showPreRollAdSuspend { hideDialog() }
    }.onSuccess { rewarded ->
        isProcessingAd = false
        hideDialog()

        // The close time is recorded only when the ad grants its reward; a close without it and
        // the failure path skip it.
        if (rewarded) saveLongRewardAdCloseTime()
        playerControllerView.hidePortraitControls()
        playerControllerView.showMessage(proxyPlayUrl, startPositionMs)
        // The start offset is used once and then cleared, so later playback starts from zero.
        startPositionMs = 0L
        hasStartedPlay = false
        VideoCacheManager.getInstance(this).release()
    }.onFailure { ex ->
        isProcessingAd = false
        hideDialog()
        if (ex is CancellationException) throw ex
        val adException = ex as? AdException
        AdLogger.logError(SigL360.d(68362), adException?.message)
        // Only error code 1003 blocks playback. Any other error, and any throwable other than
        // cancellation that is not an AdException (adException is null), still starts the video.
        if (adException != null && adException.code == 1003) {
            ToastUtils.showShort(R.string.long_drama_ad_verify_failed)
        } else {
            playerControllerView.hidePortraitControls()
            playerControllerView.showMessage(proxyPlayUrl, startPositionMs)
            startPositionMs = 0L
            hasStartedPlay = false
            VideoCacheManager.getInstance(this).release()
        }
    }
}
