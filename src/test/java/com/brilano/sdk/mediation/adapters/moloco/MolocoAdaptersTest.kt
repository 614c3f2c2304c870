package com.brilano.sdk.mediation.adapters.moloco

import android.content.Context
import com.StringDecoder
import com.brilano.sdk.core.api.ATCustomLoadListener
import com.brilano.sdk.core.api.BaseAd
import com.moloco.sdk.Init
import com.moloco.sdk.acm.http.HttpClientFactory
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    }

    @Test
    fun interstitialAdapterStartsTheSdkAndLoadsTheBid() {
        val tracker = MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE))))
        MolocoInitializer.initService = InitServiceImpl(
            SdkInitRequester(DeviceInfoProviderImpl(app), AppInfoProviderImpl(app), tracker, "app-id",
                "http://127.0.0.1:${server.address.port}/init", 3000L, HttpClientFactory.getClient()),
            SdkInitRepository.create(app.getSharedPreferences("moloco-init", Context.MODE_PRIVATE)),
            CoroutineScope(Dispatchers.IO)
        )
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
}
