@file:JvmName("FunnelClick")

package com.jalrilio.duanju.other

import android.view.View

/**
 * Click listeners that first report the click to the user funnel ([StatsUtil.trackViewClick]) and
 * then run the action. The screens name the same listener in several ways; each form below sets it.
 * A view that is not there (a null lookup) gets none.
 */
fun View?.setFunnelClickListener(action: (View) -> Unit) {
    this?.setOnClickListener { view ->
        StatsUtil.trackViewClick(view)
        action(view)
    }
}

@JvmName("setFunnelClickListenerOn")
fun setFunnelClickListener(view: View?, action: (View) -> Unit) = view.setFunnelClickListener(action)

fun View?.funnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

@JvmName("funnelClickOn")
fun funnelClick(view: View?, action: (View) -> Unit) = view.setFunnelClickListener(action)

fun View?.onFunnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

fun View?.setFunnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

@JvmName("setFunnelClickOn")
fun setFunnelClick(view: View?, action: (View) -> Unit) = view.setFunnelClickListener(action)

fun View?.setOnFunnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

fun View?.setOnFunnelClickListener(action: (View) -> Unit) = setFunnelClickListener(action)

fun View?.trackFunnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

fun View?.bindFunnelClick(action: (View) -> Unit) = setFunnelClickListener(action)

fun View?.onClick(action: (View) -> Unit) = setFunnelClickListener(action)

/**
 * The funnel click that also drops a tap coming within a second of the one before.
 */
fun View?.throttleClick(action: (View) -> Unit) {
    this?.setOnClickListener { view ->
        if (ButtonClickUtils.isFastClick()) {
            return@setOnClickListener
        }
        StatsUtil.trackViewClick(view)
        action(view)
    }
}
