/*
 * A text view that counts down once per second by posting itself as a Runnable to its own message
 * queue, showing a prefix string plus the formatted remaining time on each tick. When the count
 * reaches zero it posts a HomeVodDetailAdDownEndEvent(0) on the default EventBus. startCountdown
 * resets the state and schedules the first tick, while stopCountdown and detaching from the window
 * cancel any tick still pending.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.event.HomeVodDetailAdDownEndEvent
import com.hjq.shape.view.ShapeTextView
import org.greenrobot.eventbus.EventBus
import shared.util.FormatUtil

/**
 * 广告倒计时控件
 */
class AdCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeTextView(context, attrs, defStyleAttr), Runnable {

    /**
     * 倒计时总秒数
     */
    private var totalSeconds = 60
    /**
     * 剩余秒数
     */
    private var remainingSeconds = 0
    /**
     * 初始文本
     */
    private var originalText: CharSequence? = null

    /**
     * 开始倒计时
     */
    fun startCountdown(seconds: Int): Boolean {
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(94443))
        totalSeconds = seconds
        originalText = text
        remainingSeconds = totalSeconds
        // Clears any pending tick before posting a new one, so a restart does not leave two chains
        // running that would count down twice as fast.
        removeCallbacks(this)
        post(this)
        // Only positive input returns true, yet the tick is posted anyway: with 0 the first run
        // sees nothing left, stops and posts the end event at once.
        return totalSeconds > 0
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        remainingSeconds = 0
        removeCallbacks(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending tick so no text update or end event happens after the view leaves
        // the window; remainingSeconds keeps its value.
        removeCallbacks(this)
    }

    /**
     * 更新总秒数时调用
     */
    fun setTotalSeconds(seconds: Int) {
        totalSeconds = seconds
    }

    override fun run() {
        // With seconds = 2 the first tick runs at once and shows 1, the next shows 0 a second
        // later, and the third sees 0 and fires the end event, so the event comes about 2 s after
        // start.
        if (remainingSeconds <= 0) {
            Log.i(StringDecoder.decode(1369), StringDecoder.decode(94444))
            stopCountdown()
            EventBus.getDefault().post(HomeVodDetailAdDownEndEvent(0))
            return
        }
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(94445))
        remainingSeconds--
        setText(context.resources.getString(R.string.text_home_detail_lock_count_down) + formatTime(remainingSeconds))
        postDelayed(this, 1000)
    }

    /**
     * 格式化显示时间（时、分、秒）
     */
    fun formatTime(seconds: Int): String {
        // Splits a second count into hours, minutes and seconds, e.g. 3725 gives h = 1, m = 2, s =
        // 5, which FormatUtil then renders with a three-value pattern.
        val h = seconds / (60 * 60)
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return FormatUtil.format(arrayOf<Any>(h, m, s), 3, StringDecoder.decode(9338), StringDecoder.decode(1261))
    }

    companion object {
        const val SECOND_UNIT = "S"
    }
}
