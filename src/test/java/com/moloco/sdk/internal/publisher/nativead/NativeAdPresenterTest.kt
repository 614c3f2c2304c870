package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.internal.services.ClockImpl
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import io.ktor.http.ContentType
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class NativeAdPresenterTest {
    private val sent = mutableListOf<String>()
    private val billed = CountDownLatch(1)
    private val transport = object : PersistentTransport {
        override fun send(url: String) {
            synchronized(sent) { sent += url }
            if (url.startsWith("https://bill.example")) billed.countDown()
        }
        override fun sendBody(url: String, body: ByteArray, contentType: ContentType) = Unit
    }
    private val opened = mutableListOf<String>()
    private val renderer = object : AdRenderer {
        override fun openUrl(url: String) { opened += url }
        override fun handleCallback(message: String) = Unit
    }
    // Marks a URL as an impression, as the SDK's event URL builder does with its own query.
    private val coreServices = object : CoreServices {
        override suspend fun buildEventUrl(timestamp: Long, interactionEvent: CoreServices.InteractionEvent, url: String) =
            if (interactionEvent is CoreServices.InteractionEvent.ImpressionEvent) "$url&event=impression" else url
    }

    private fun presenter() = NativeAdPresenter(
        "unit-1",
        BidResponse(Bid(2.5f, AdMarkup("<native/>"), "https://bill.example/win?price=\${AUCTION_PRICE}"), "USD"),
        NativeAdData(
            adId = "ad-1",
            assets = emptyList(),
            markup = NativeAdData.AdMarkup("https://shop.example/landing", listOf("https://t.example/click"), null),
            trackers = listOf("https://t.example/imp"),
            events = listOf(
                NativeAdData.EventTracker(1, 1, "https://t.example/viewable"),
                NativeAdData.EventTracker(1, 2, "https://t.example/js"),
            ),
            clickUrl = null,
        ),
        AppServices(ClockImpl(), transport),
        coreServices,
        AdFormatType.NATIVE,
        transport,
        renderer,
        MetricsRecorder(),
    )

    @Test
    fun anImpressionFiresTheTrackersAndTheBillingUrlOnce() {
        val presenter = presenter()

        presenter.onImpression()
        presenter.onImpression()

        assertTrue(billed.await(5, TimeUnit.SECONDS))
        synchronized(sent) {
            // Only the event tracker whose type and id are both 1 is an impression tracker.
            assertEquals(
                listOf("https://t.example/imp", "https://t.example/viewable", "https://bill.example/win?price=2.5&event=impression"),
                sent
            )
        }
    }

    @Test
    fun aClickOpensTheLandingPageAndSendsItsTrackerOnce() {
        val presenter = presenter()

        presenter.onClick()
        presenter.onClick()

        assertEquals(listOf("https://shop.example/landing", "https://shop.example/landing"), opened)
        assertEquals(listOf("https://t.example/click"), sent)
    }
}
