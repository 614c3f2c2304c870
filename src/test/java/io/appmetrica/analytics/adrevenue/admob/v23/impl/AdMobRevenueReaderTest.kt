package io.appmetrica.analytics.adrevenue.admob.v23.impl

import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class AdMobRevenueReaderTest {
    @Test
    fun bannerPaidEventIsReadAsRevenue() {
        val context = ClientContext(RuntimeEnvironment.getApplication())
        val reader = a_2(b(), context)
        val banner = AdView(context.context).apply { adUnitId = "banner-unit" }

        assertTrue(reader.process(AdValue(AdValue.PrecisionType.PRECISE, 1_500_000L), banner))
        // Arguments of no known ad form are left to other readers.
        assertFalse(reader.process(AdValue(AdValue.PrecisionType.PRECISE, 1L), "not an ad"))

        val reported = context.internalClientModuleFacade.reportedAdRevenues
        assertEquals(1, reported.size)
        val revenue = reported[0]
        assertEquals(0, BigDecimal("1.5").compareTo(revenue.adRevenue))
        assertEquals("USD", revenue.currency.currencyCode)
        assertEquals(ModuleAdType.BANNER, revenue.adType)
        assertEquals("banner-unit", revenue.adUnitId)
        assertEquals("com.google.ads.mediation.admob.AdMobAdapter", revenue.adNetwork)
    }
}
