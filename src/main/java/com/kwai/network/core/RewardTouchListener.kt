/*
 * Records click metrics for single taps that land inside the reward fragment's ad view, and passes
 * every tap on to the GestureCallback implementation.
 */
package com.kwai.network.core

import android.view.MotionEvent
import com.kwai.network.feature.reward.kwai.KwaiRewardFragment
import com.kwai.network.feature.reward.model.UserAdDataCenter
import java.math.BigDecimal
import java.math.RoundingMode

class RewardTouchListener(fragment : KwaiRewardFragment): GestureCallback() {
    @JvmField
    val fragment : KwaiRewardFragment = fragment

    /**
     * Records position ratio, duration, pressure and size of a tap inside the
     * ad view, then returns the super implementation's result.
     */
    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        val adView = fragment.adView ?: return super.onSingleTapUp(event)
        val tapEvent = event ?: return super.onSingleTapUp(event)
        val width = adView.width
        val height = adView.height
        // A zero-sized view or a tap outside its bounds is not recorded, which also keeps the
        // ratios below within 0–1.
        if (width <= 0 || height <= 0) {
            return super.onSingleTapUp(event)
        }
        if (tapEvent.x < 0 || tapEvent.y < 0 || tapEvent.x > width || tapEvent.y > height) {
            return super.onSingleTapUp(event)
        }
        // The coordinate is truncated to whole pixels before dividing, then rounded half-up to 3
        // places; e.g. x 123.7 on width 400 gives 123/400 = 0.3075, which becomes 0.308. A failure
        // yields -1.
        val xRatio: Number = runCatching {
            BigDecimal.valueOf(tapEvent.x.toInt().toDouble() / width).setScale(3, RoundingMode.HALF_UP)
        }.getOrElse {
            -1
        }
        val yRatio: Number = runCatching   {
            BigDecimal.valueOf(tapEvent.y.toInt().toDouble() / height).setScale(3, RoundingMode.HALF_UP)
        }.getOrElse {
            -1
        }
        val positionRatio = doubleArrayOf(xRatio.toDouble(), yRatio.toDouble())
        val clickInfo = UserAdDataCenter.ClickInfo()
        // Time from finger down to this up event, in ms.
        clickInfo.clickDurationMS = tapEvent.eventTime - tapEvent.downTime
        clickInfo.pressure = tapEvent.pressure
        clickInfo.size = tapEvent.size
        clickInfo.clickPositionRatio = positionRatio
        UserAdDataCenter.recordClick(clickInfo)
        return super.onSingleTapUp(event)
    }

    override fun onLongPress(e: MotionEvent?) {}
}
