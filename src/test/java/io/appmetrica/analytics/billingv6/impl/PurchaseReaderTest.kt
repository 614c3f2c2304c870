package io.appmetrica.analytics.billingv6.impl

import com.StringDecoder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseReaderTest {
    @Test
    fun purchaseHistoryRecordIsReadAndSentOnce() {
        // The in-app product type is a hidden string: its token stands for it on both sides.
        val inapp = StringDecoder.d(9153)
        val client = BillingClient()
        client.addProductDetails(ProductDetails("""{"productId":"coins_100","type":"$inapp",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"USD"}}"""))
        val utils = UtilsProvider()
        var finished = 0
        val reader = i(BillingConfig(86400, 3600), client, utils, inapp, l()) { finished++ }
        val bought = System.currentTimeMillis() - 1000
        val record = PurchaseHistoryRecord("""{"productId":"coins_100","purchaseToken":"tok","purchaseTime":$bought,"quantity":2}""", "sig")

        reader.onPurchaseHistoryResponse(BillingResult(0), listOf(record))

        val sent = utils.getBillingInfoSender().getSentInfo()
        assertEquals(1, sent.size)
        assertEquals("coins_100", sent[0].sku)
        assertEquals(ProductType.INAPP, sent[0].type)
        assertEquals(990000L, sent[0].priceMicros)
        assertEquals(2, sent[0].quantity)
        assertEquals("tok", sent[0].purchaseToken)
        assertNotNull(utils.getBillingInfoManager().get("coins_100"))
        assertTrue(utils.getBillingInfoManager().isFirstInappCheckOccurred())

        // Read again: the product is known now, so nothing more is sent.
        reader.onPurchaseHistoryResponse(BillingResult(0), listOf(record))
        assertEquals(1, utils.getBillingInfoSender().getSentInfo().size)
        assertEquals(2, finished)
    }
}
