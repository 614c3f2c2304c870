package com.moloco.sdk.internal.services.bidtoken.providers

import android.content.Context
import com.moloco.sdk.internal.services.ConsentProvider
import com.moloco.sdk.internal.services.ConsentProviderImpl
import com.moloco.sdk.internal.services.ConsentState
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.ScreenInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceConsentSignalsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun consentAndScreenChangesAreSeenUntilRefreshed() {
        val consent = AdvertisingSignalProvider(ConsentProviderImpl(app))
        val device = DeviceSignalProvider(DeviceInfoProviderImpl(app), ScreenInfoProvider(app))
        assertEquals(ConsentState.ConsentNone, consent.getData())
        assertFalse(consent.hasChanged() || device.hasChanged())

        // A consent platform records the user's choice in the default preferences.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(ConsentProvider.TCF_KEY, "CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA").commit()
        RuntimeEnvironment.setQualifiers("+land")

        assertTrue(consent.hasChanged())
        assertTrue(device.hasChanged())
        consent.refresh()
        device.refresh()
        assertFalse(consent.hasChanged() || device.hasChanged())
        assertTrue(consent.getData() is ConsentState.ConsentValue)
        val screen = device.getData().device!!
        assertTrue(screen.widthPx > screen.heightPx)
    }
}
