package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.model.PrivacySheetParams

/**
 * The ad's controller as the event tasks command it: a target is an element's name, null for the
 * ad as a whole.
 */
interface IoUtils {
    fun open(url: String)
    fun notifyOpen(url: String)
    fun skip()
    fun close()
    fun track(url: String)
    fun simulateClick(target: String?)
    fun schedule(target: String?, delayMillis: Long)
    fun start(target: String?, source: String)
    fun toggleStateGroups(groups: String)
    fun progress(target: String?, position: Long, duration: Long, percent: Float)
    fun expand()
    fun collapse()
    fun openPrivacySheet(params: PrivacySheetParams)
    fun lockVisibility(target: String?, locked: Boolean)
    fun unlockVisibility(target: String?)
    fun repeat(target: String?)
    fun mute(target: String?, value: Int?)
    fun unMute(target: String?, value: Int?)
    fun show(target: String?, value: Int?)
    fun hide(target: String?, value: Int?)
}
