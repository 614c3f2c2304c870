package com.brilano.sdk.mediation.adapters.moloco

import android.content.Context
import android.os.Looper
import com.StringDecoder
import com.brilano.sdk.core.api.ATBidRequestInfo
import com.brilano.sdk.core.api.ATBidRequestInfoListener
import com.brilano.sdk.core.api.ATCustomLoadListener
import com.brilano.sdk.core.api.BaseAd
import com.moloco.sdk.Init
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.publisher.nativead.NativeAdAssetsImpl
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.SdkInitRepository
import com.moloco.sdk.internal.services.init.SdkInitRequester
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.publisher.MolocoInitializer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The Moloco interstitial adapter's load: it starts the SDK with the app key (init server stand-in on this machine),
 * creates the ad for its placement and loads it from the bid response under its slot key.
 */
@RunWith(RobolectricTestRunner::class)
class MolocoAdaptersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val body = Init.SDKInitResponse.newBuilder().build().toByteArray()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/init") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The SDK's started state is process-wide: other tests begin with it unset.
        MolocoInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        MolocoInitManager.setInitialized(MolocoInitManager.getInstance(), false)
    }

    private fun useInitServer() {
        val tracker = MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE))))
        MolocoInitializer.initService = InitServiceImpl(
            SdkInitRequester(DeviceInfoProviderImpl(app), AppInfoProviderImpl(app), tracker, "app-id",
                "http://127.0.0.1:${server.address.port}/init", 3000L, HttpClientFactory.getClient()),
            SdkInitRepository.create(app.getSharedPreferences("moloco-init", Context.MODE_PRIVATE)),
            CoroutineScope(Dispatchers.IO)
        )
    }

    @Test
    fun interstitialAdapterStartsTheSdkAndLoadsTheBid() {
        useInitServer()
        val done = CountDownLatch(1)
        var error: String? = null
        val listener = object : ATCustomLoadListener {
            override fun onAdCacheLoaded(vararg baseAds: BaseAd?) = done.countDown()
            override fun onAdLoadError(errorCode: String?, msg: String?) {
                error = msg
                done.countDown()
            }
        }
        val bid = """{"cur":"USD","seatbid":[{"bid":[{"price":1.5,"adm":"<vast/>"}]}]}"""
        val serverExtra = mapOf<String, Any>(StringDecoder.decode(2985) to "unit-1", StringDecoder.decode(6396) to bid, StringDecoder.decode(19843) to "KEY")
        val adapter = MolocoInterstitialAdapter()

        adapter.internalLoad(app, serverExtra, HashMap(), listener)

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(null, error)
        assertTrue(adapter.isAdReady())
    }

    @Test
    fun nativeAdapterLoadsTheNativeAdWithItsAssets() {
        useInitServer()
        val done = CountDownLatch(1)
        var loaded: MolocoNativeAd? = null
        var error: String? = null
        val listener = object : ATCustomLoadListener {
            override fun onAdCacheLoaded(vararg baseAds: BaseAd?) {
                loaded = baseAds.single() as MolocoNativeAd
                done.countDown()
            }
            override fun onAdLoadError(errorCode: String?, msg: String?) {
                error = msg
                done.countDown()
            }
        }
        // The native markup's field names are hidden strings: their tokens stand for them.
        val adm = JSONObject().put(StringDecoder.d(4630), JSONArray()
            .put(JSONObject().put(StringDecoder.d(745), NativeAdAssetsImpl.TITLE).put(StringDecoder.d(4631), JSONObject().put(StringDecoder.d(877), "Big sale")))
            .put(JSONObject().put(StringDecoder.d(745), NativeAdAssetsImpl.CALL_TO_ACTION).put(StringDecoder.d(4633), JSONObject().put(StringDecoder.d(97), "Install"))))
        val bid = JSONObject().put("cur", "USD").put("seatbid", JSONArray().put(JSONObject().put("bid",
            JSONArray().put(JSONObject().put("price", 1.5).put("adm", adm.toString()))))).toString()
        val serverExtra = mapOf<String, Any>(StringDecoder.decode(2985) to "unit-1", StringDecoder.decode(6396) to bid, StringDecoder.decode(19843) to "KEY")

        MolocoAdapter().internalLoad(app, serverExtra, HashMap(), listener)

        // The native ad loads and reports on the main looper, which this test thread runs.
        val end = System.currentTimeMillis() + 10_000
        while (!done.await(5, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, error)
        assertEquals("Big sale", loaded!!.title)
        assertEquals("Install", loaded!!.callToActionText)
    }

    @Test
    fun theBidRequestStartsTheSdkAndCarriesItsBidToken() {
        useInitServer()
        val done = CountDownLatch(1)
        var info: ATBidRequestInfo? = null
        var error: String? = null
        val serverExtra = mapOf<String, Any>(StringDecoder.decode(2985) to "unit-1", StringDecoder.decode(19843) to "KEY")

        MolocoInterstitialAdapter().getBidRequestInfo(app, serverExtra, HashMap(), object : ATBidRequestInfoListener {
            override fun onSuccess(bidRequestInfo: ATBidRequestInfo) {
                info = bidRequestInfo
                done.countDown()
            }
            override fun onFailed(errorInfo: String?) {
                error = errorInfo
                done.countDown()
            }
        })

        val end = System.currentTimeMillis() + 10_000
        while (!done.await(5, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, error)
        assertTrue(info.toString(), info is MolocoBidRequestInfo)
    }
}
