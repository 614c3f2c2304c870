package com.moloco.sdk.internal.services.bidtoken.providers

import com.moloco.sdk.internal.ilrd.AdiSignalProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IlrdSignalProviderTest {

    private fun reading(level: Int) = SignalData("ad", 1_000L, 2_000L, level, 2, 100, 1, 2)

    @Test
    fun aNewReadingCountsAsAChangeUntilItIsTaken() {
        var current: SignalData? = reading(40)
        val provider = IlrdSignalProvider { AdiSignalProvider { current } }

        assertFalse(provider.hasChanged())
        current = reading(41)
        assertTrue(provider.hasChanged())
        assertTrue(provider.hasChanged())
        provider.refresh()
        assertFalse(provider.hasChanged())
        assertEquals(reading(41), provider.getData())
    }

    @Test
    fun aMissingOrFailingSourceGivesThePlaceholderWithoutAChange() {
        var fail = false
        val provider = IlrdSignalProvider {
            if (fail) throw IllegalStateException("no signals") else null
        }

        fail = true
        assertFalse(provider.hasChanged())
        assertFalse(provider.getData().hasName())
    }
}
