package com.moloco.sdk.internal.unity_bridge.internal

import android.content.Context
import android.os.Looper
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
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializer
import com.moloco.sdk.publisher.init.MolocoInitParams
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The Unity bridge's interstitial: create and load through the SDK, then a show; each answer posted back to the caller's looper. */
@RunWith(RobolectricTestRunner::class)
class InterstitialCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    private val body = Init.SDKInitResponse.newBuilder().build().toByteArray()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/init") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val events = mutableListOf<String>()
    private val loadCallback = object : MolocoUnityLoadCallback {
        override fun onAdLoadSuccess(adUnitId: String) { events += "loaded $adUnitId" }
        override fun onAdLoadFailed(adUnitId: String, error: String) { events += "load failed $adUnitId" }
    }
    private val showCallback = object : MolocoUnityShowCallback {
        override fun onAdShowSuccess(adUnitId: String) { events += "shown $adUnitId" }
        override fun onAdShowFailed(adUnitId: String, error: String) { events += "show failed $adUnitId" }
        override fun onAdHidden(adUnitId: String) { events += "hidden $adUnitId" }
        override fun onAdClicked(adUnitId: String) { events += "clicked $adUnitId" }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The SDK's started state is process-wide: other tests begin with it unset.
        MolocoInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun startSdk() {
        val tracker = MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE))))
        MolocoInitializer.initService = InitServiceImpl(
            SdkInitRequester(DeviceInfoProviderImpl(app), AppInfoProviderImpl(app), tracker, "app-id",
                "http://127.0.0.1:${server.address.port}/init", 3000L, HttpClientFactory.getClient()),
            SdkInitRepository.create(app.getSharedPreferences("moloco-init", Context.MODE_PRIVATE)),
            CoroutineScope(Dispatchers.IO)
        )
        val statuses = LinkedBlockingQueue<MolocoInitStatus>()
        Moloco.initialize(MolocoInitParams(app, "KEY", MediationInfo("unity")), statuses::put)
        assertEquals(Initialization.SUCCESS, statuses.poll(10, TimeUnit.SECONDS)!!.initialization)
    }

    @Test
    fun aCreateBeforeTheSdkStartsFailsTheLoad() {
        InterstitialCache().loadInterstitial("unity", "unit-1", "{}", loadCallback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("load failed unit-1"), events)
    }

    @Test
    fun aLoadedInterstitialIsCachedAndItsShowAnswersOnTheCallersLooper() {
        startSdk()
        val cache = InterstitialCache()
        val bid = """{"cur":"USD","seatbid":[{"bid":[{"price":1.5,"adm":"<vast/>"}]}]}"""

        cache.loadInterstitial("unity", "unit-1", bid, loadCallback)
        cache.loadInterstitial("unity", "unit-1", bid, loadCallback)
        cache.showInterstitial("unit-2", showCallback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded unit-1", "loaded unit-1", "show failed unit-2"), events)

        // The stand-in ad has no renderer, so the cached ad's show fails through the SDK's own listener.
        cache.showInterstitial("unit-1", showCallback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("show failed unit-1", events.last())
    }
}
