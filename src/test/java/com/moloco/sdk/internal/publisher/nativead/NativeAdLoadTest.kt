package com.moloco.sdk.internal.publisher.nativead

import android.os.Looper
import com.StringDecoder
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.publisher.AdRepository
import com.moloco.sdk.internal.publisher.PublisherAdFactory
import com.moloco.sdk.internal.publisher.PublisherLoader
import com.moloco.sdk.internal.publisher.nativead.parser.NativeAdParser
import com.moloco.sdk.internal.services.ClockImpl
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class NativeAdLoadTest {
    private val image = ByteArray(300) { it.toByte() }

    // The creative host stand-in: the image asset, and a 404 for anything else.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val ok = ex.requestURI.path == "/icon.png"
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) image.size.toLong() else -1)
            ex.responseBody.use { if (ok) it.write(image) }
        }
        start()
    }
    private val errors = mutableListOf<MolocoAdError>()
    private val listener = object : AdLoad.Listener {
        override fun onAdLoadSuccess(molocoAd: MolocoAd) = Unit
        override fun onAdLoadFailed(molocoAdError: MolocoAdError) { errors += molocoAdError }
    }

    @After
    fun tearDown() = server.stop(0)

    // The native markup's field names are hidden strings: their tokens stand for them.
    private fun k(id: Int) = StringDecoder.d(id)

    private fun bidResponse(imagePath: String): String {
        val adm = JSONObject().put(k(4630), JSONArray()
            .put(JSONObject().put(k(745), 1).put(k(18700), 1).put(k(4631), JSONObject().put(k(877), "Big sale")))
            .put(JSONObject().put(k(745), 2).put(k(18700), 1)
                .put(k(184), JSONObject().put(k(1148), "http://127.0.0.1:${server.address.port}$imagePath"))))
        val bid = JSONObject().put("price", 1.5).put("adm", adm.toString())
        return JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(bid)))).put("cur", "USD").toString()
    }

    private fun load(bidResponseJson: String): Result<NativeAdLoader2.NativeAdResult> {
        val recorder = MetricsRecorder()
        val loader = NativeAdLoader2(RuntimeEnvironment.getApplication(), "unit-1", AdRepository(), NativeAdParser(),
            PublisherLoader(ClockImpl(), 10.seconds), recorder, ClockImpl())
        val timer = recorder.startTimerEvent("load")
        val handle = PublisherAdFactory.createAdLoadHandle(listener, timer, AdFormatType.NATIVE, recorder)
        val result = CoroutineScope(Dispatchers.IO).async { loader.loadNativeAd(bidResponseJson, timer, handle) }
        // The listener is called on the main looper, which this test thread runs.
        val end = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    @Test
    fun aBidResponseLoadsIntoTheAdWithItsAssetsDownloaded() {
        val result = load(bidResponse("/icon.png")).getOrThrow()

        assertEquals(1.5f, result.bid.price)
        assertEquals("USD", result.bid.currency)
        assertEquals("Big sale", result.nativeAd.texts[1])
        assertArrayEquals(image, result.nativeAd.files[2]!!.readBytes())
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aBadBidOrAMissingRequiredAssetFailsTheLoadAndTellsTheListener() {
        assertTrue(load("{}").isFailure)
        assertEquals(MolocoAdError.ErrorType.AD_BID_PARSE_ERROR, errors.single().errorType)

        assertTrue(load(bidResponse("/gone.png")).isFailure)
        assertEquals(MolocoAdError.ErrorType.AD_LOAD_FAILED, errors[1].errorType)
        assertEquals("unit-1", errors[1].adUnitId)
    }
}
