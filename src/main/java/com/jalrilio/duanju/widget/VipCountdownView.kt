/*
 * A text view that counts down in whole seconds and then puts back its earlier text. Both start
 * methods save the current text, set remainingSeconds and post this view as a Runnable. run()
 * decrements, shows the formatted time and reposts itself every second until the count reaches
 * zero, then finishCountdown() restores the saved text. Detaching removes the pending run.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.other.MLog
import com.hjq.shape.view.ShapeTextView

import compat.format.StringFormatter

/**
 * VIP 倒计时组件
 * 功能：从 SP 读取截止时间，计算剩余时间并每秒更新显示
 */
class VipCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeTextView(context, attrs, defStyleAttr), Runnable {
    /** 倒计时时长（秒） */
    private var countdownSeconds = 60

    /** 剩余秒数 */
    private var remainingSeconds = 0

    /** 原始文本（用于倒计时结束后恢复） */
    private var originalText: CharSequence? = null

    /**
     * 启动倒计时（直接指定秒数）
     * @param seconds 倒计时时长（秒）
     * @return countdownSeconds > 0 是否启动成功
     */
    fun startCountdown(seconds: Int):Boolean{
        countdownSeconds = seconds
        originalText = text
        remainingSeconds = countdownSeconds
        // Posted even when seconds is zero or negative; the first run() then restores the text at
        // once, and the return value reports that case as false.
        post(this)
        return countdownSeconds>0
    }

    fun startFromStoredEnd(): Boolean {
        val endTime = SPUtils.getInstance().getLong(StringDecoder.d(9405))
        val nowMillis = System.currentTimeMillis()
        // Whole seconds left until the stored end time; an end 90,500 ms ahead gives 90.
        countdownSeconds = (endTime - nowMillis).toInt() / 1000
        MLog.errorValue(StringDecoder.d(9406) + countdownSeconds)
        originalText = text
        remainingSeconds = countdownSeconds
        post(this)
        return countdownSeconds>0
    }

    /**
     * 设置倒计时时长（秒）
     */
    fun setCountdownSeconds(seconds: Int) {
        countdownSeconds = seconds
    }

    /**
     * 将秒数格式化为时、分、秒字符串
     */
    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        // For 3725 this gives hours 1, minutes 2 and seconds 5, passed with the count 3 and two
        // decoded strings to StringFormatter.
        return StringFormatter.format(arrayOf(hours, minutes, remainingSeconds), 3, StringDecoder.d(9338), StringDecoder.d(1261))
    }

    /**
     * View 从窗口分离时清理回调
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(this)
    }

    /**
     * 倒计时回调（每秒执行）
     */
    override fun run() {
        if (remainingSeconds <= 0) {
            // 倒计时结束
            finishCountdown()
            return
        }

        // 更新显示
        remainingSeconds--
        text = formatDuration(remainingSeconds)
        // The decrement comes before the display, so a start of 3 shows 2, 1 and 0 a second apart
        // and restores the text on the fourth run.
        postDelayed(this, 1000)
    }

    /**
     * 倒计时结束，恢复原始文本
     */
    fun finishCountdown() {
        remainingSeconds = 0
        text = originalText
    }


    companion object {
        /** 时间后缀（秒） */
        const val SECONDS_SUFFIX = "S"
    }
}
