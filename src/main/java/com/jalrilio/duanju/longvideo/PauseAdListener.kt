package com.jalrilio.duanju.longvideo

import android.view.View
import com.jalrilio.duanju.longvideo.ad.AdException
import com.jalrilio.duanju.longvideo.ad.NativeAdListener

/**
 * Pause-ad callback: when a pause ad shows or closes, keeps the player paused
 * ([keepPausedAfterPauseAd]).
 */
class PauseAdListener(private val activity: LongDramaDetailActivity) : NativeAdListener {

    override fun onAdShow() {
        activity.keepPausedAfterPauseAd = true
    }

    /**
     * Closing the ad also leaves the player paused instead of resuming it.
     */
    override fun onAdClose() {
        activity.keepPausedAfterPauseAd = true
        activity.playerControllerView.playerController.currentTimeText()
    }

    /**
     * Errors and loads leave the pause flag alone; only show and close set it. A loaded ad is
     * put into the player's ad container.
     */
    override fun onAdError(exception: AdException) {
    }

    override fun onAdLoaded(adView: View) {
        activity.adController.attachAdView(activity.playerControllerView.getAdContainer(), adView)
    }
}
