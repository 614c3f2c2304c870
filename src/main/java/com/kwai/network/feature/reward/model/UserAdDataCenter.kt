/*
 * A process-wide store of ad-interaction clicks. recordStartTime marks when the interaction began,
 * and recordClick numbers each ClickInfo with a rising count and stamps its time relative to that
 * start. attachViewInfo then fills in the view name and ext info on the click under the current
 * count. Clicks live in an LruCache2 keyed by that count and are read back through getAllClicks
 * and getNamedClicks. The init block registers the ClickInfo field getters in ReflectionCache
 * once, guarded by a flag kept in ClickInfoAdapters.
 */
package com.kwai.network.feature.reward.model

import com.StringDecoder.decode
import com.kwai.network.core.ClickDurationGetter
import com.kwai.network.core.ClickExtInfoGetter
import com.kwai.network.core.ClickInfoAdapters
import com.kwai.network.core.ClickPositionRatioGetter
import com.kwai.network.core.ClickSizeExtractor
import com.kwai.network.core.ClickTimeGetter
import com.kwai.network.core.Logger4
import com.kwai.network.core.LruCache2
import com.kwai.network.core.PressureGetter
import com.kwai.network.core.ReflectionCache
import com.kwai.network.core.ViewNameGetter
import com.kwai.network.core.getExtInfo
import evbelor.vfito.BracketAppender
import common.text.StringConcat

object UserAdDataCenter {

    // 用户广告互动界面开始时间（毫秒）
    @JvmField
    var startTimeMillis: Long = 0

    /**
     * Also serves as the key of the newest click; it starts at 0, so attachViewInfo before any
     * recordClick finds no entry.
     */
    @JvmField
    var clickCount = 0

    @JvmField
    var clickInfoCache = LruCache2<Int, ClickInfo>(12L)

    // 点击位置 [x, y]
    @JvmField
    var touchPosition: IntArray? = null

    init {
        // 只注册一次 ClickInfo 各字段的访问器
        if (!ClickInfoAdapters.registered) {
            // The flag is set before registering, so later initialisations that see it skip every
            // putGetter call.
            ClickInfoAdapters.registered = true
            ReflectionCache.putGetter(ClickInfo::class.java, decode(101032), ClickTimeGetter.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(17579), ViewNameGetter.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(101033), ClickPositionRatioGetter.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(101034), ClickDurationGetter.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(31245), PressureGetter.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(6382), ClickSizeExtractor.INSTANCE)
            ReflectionCache.putGetter(ClickInfo::class.java, decode(14426), ClickExtInfoGetter.INSTANCE)
        }
    }

    @JvmStatic
    fun recordStartTime(params: Map<String, String>) {
        Logger4.logInfo(decode(101036), decode(101035) + params)
        // params is used only for logging; only the timestamp matters.
        startTimeMillis = System.currentTimeMillis()
    }

    @JvmStatic
    fun setTouchPosition(x: Int, y: Int) {
        touchPosition = intArrayOf(x, y)
    }

    @JvmStatic
    fun recordClick(clickInfo: ClickInfo) {
        clickCount++
        clickInfo.clickTime = System.currentTimeMillis() - startTimeMillis
        clickInfoCache.put(clickCount, clickInfo)
    }

    @JvmStatic
    fun attachViewInfo(params: Map<String, String>) {
        val viewName = params[decode(19424)]
        Logger4.logInfo(decode(101036),decode(101038) + viewName + '+' + params)

        // Only the newest click is updated; when the cache has no entry for clickCount, the
        // null-safe assignments change nothing.
        val clickInfo = clickInfoCache[clickCount]

        clickInfo?.viewName = viewName
        // Ext info is derived from the whole params map and stored in its string form.
        clickInfo?.extInfo =getExtInfo(params).toString()
    }

    @JvmStatic
    fun getAllClicks(): List<ClickInfo> {
        // The order of the result follows the LruCache2 values view.
        return clickInfoCache.values.toList()
    }

    @JvmStatic
    fun getNamedClicks(): List<ClickInfo> {
        val result = ArrayList<ClickInfo>() // 收集有名称的点击信息
        for (clickInfo in getAllClicks()) {
            // Clicks whose viewName is still null are left out, for example those never passed
            // through attachViewInfo.
            clickInfo.viewName?.let {
                result.add(clickInfo)
            }
        }
        return result
    }

    /**
     * A mutable record of one click, whose fields the getters registered in init read by decoded
     * name.
     */
    class ClickInfo {
        var clickDurationMS: Long = 0
        var pressure: Float = 0F
        var size: Float = 0F
        var clickPositionRatio: DoubleArray? = null
        var viewName: String? = null
        var extInfo: String? = null
        var clickTime: Long = 0

        /**
         * Builds a bracketed text form of the record; string fields are quoted, the ratio array is
         * joined inside brackets, and null string or array fields print a shared decoded
         * placeholder.
         */
        override fun toString(): String {
            return StringBuilder(decode(1139)).apply {
                append(decode(101025)).append(clickTime).append(',')
                append(decode(101026)).append(viewName?.let { StringConcat.concat(decode(896), it, '"') } ?: decode(2143)).append(',')
                append(decode(101027)).append(clickPositionRatio?.let {
                    BracketAppender.appendToString(StringBuilder(decode(822)), it.joinToString(decode(587)), ']')
                } ?: decode(2143)).append(',')
                append(decode(101028)).append(clickDurationMS).append(',')
                append(decode(101029)).append(pressure).append(',')
                append(decode(101030)).append(size).append(',')
                append(decode(101031)).append(extInfo?.let { StringConcat.concat(decode(896), it, '"') } ?: decode(2143))
                append(decode(1140))
            }.toString()
        }
    }

}
