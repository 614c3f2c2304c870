package com.moloco.sdk.internal.services.bidtoken.providers

import android.content.Intent
import android.os.BatteryManager
import com.moloco.sdk.internal.services.BatterySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BidTokenSignalsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun battery(level: Int, status: Int) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).apply {
            putExtra(BatteryManager.EXTRA_LEVEL, level)
            putExtra(BatteryManager.EXTRA_SCALE, 200)
            putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
            putExtra(BatteryManager.EXTRA_STATUS, status)
        })
    }

    @Test
    fun batterySignalChangeIsSeenUntilRefreshed() {
        battery(100, BatteryManager.BATTERY_STATUS_DISCHARGING)
        val provider = BatteryInfoSignalProvider(BatterySource(app))
        assertEquals(BatteryInfo(level = 50, voltage = 3900, isCharging = false), provider.getData())
        assertFalse(provider.hasChanged())

        battery(120, BatteryManager.BATTERY_STATUS_CHARGING)
        assertTrue(provider.hasChanged())
        // The change stays reported until the provider takes the new reading.
        assertTrue(provider.hasChanged())
        provider.refresh()
        assertEquals(BatteryInfo(level = 60, voltage = 3900, isCharging = true), provider.getData())
        assertFalse(provider.hasChanged())
    }
}
