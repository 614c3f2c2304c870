package com.moloco.sdk.internal.services

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** The battery's state, read from the system's last battery broadcast. */
internal class BatterySource(private val context: Context) {

    private fun battery(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Charge in percent, or null when unknown. */
    fun getLevel(): Int? {
        val intent = battery() ?: return null
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) null else level * 100 / scale
    }

    /** Voltage in millivolts, or null when unknown. */
    fun getVoltage(): Int? = battery()?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)?.takeIf { it >= 0 }

    fun isCharging(): Boolean? {
        val status = battery()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: return null
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
