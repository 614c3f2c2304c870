/*
 * Counts down from the given duration, ticking every second, writes the remaining time into
 * HomeActivity's tvFloatTimer as hours, minutes and seconds, and calls hideFloatWindow when the
 * count ends; it runs only after start() is called.
 */
package com.jalrilio.duanju.ui.activity

import android.os.CountDownTimer
import com.StringDecoder

/**
 * @Description:    首页悬浮窗口倒数定时器
 */
class HomeFloatWindowTimer(millisInFuture: Long, private val activity:HomeActivity):CountDownTimer(
    millisInFuture,1000) {

    override fun onFinish() {
        activity.hideFloatWindow()
    }

    override fun onTick(millisUntilFinished: Long) {
        // E.g. 3,725,000 ms gives 1 h, 2 min, 5 s; hours are not capped at 24.
        val hours = millisUntilFinished / (1000 * 60 * 60)
        val minutes = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)
        val seconds = millisUntilFinished % (1000 * 60) / 1000
        activity.tvFloatTimer?.text = String.format(StringDecoder.decode(14744), hours, minutes, seconds)
    }
}
