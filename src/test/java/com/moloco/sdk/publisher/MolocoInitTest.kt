package com.moloco.sdk.publisher

import android.content.Context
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
import com.moloco.sdk.publisher.init.MolocoInitParams
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MolocoInitTest {
    private val app = RuntimeEnvironment.getApplication()
    private val requests = CopyOnWriteArrayList<String>()
    private val body = Init.SDKInitResponse.newBuilder().setOperationalMetricsConfig(
        Init.SDKInitResponse.OperationalMetricsConfig.newBuilder().setUrl("http://127.0.0.1/metrics").setPollingIntervalSeconds(60).build()
    ).build().toByteArray()

    // The init server stand-in: a known app key gets the config, another key a 404.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/init") { ex ->
            requests += ex.requestURI.toString()
            val ok = ex.requestURI.query.contains("=KEY&")
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
            ex.responseBody.use { if (ok) it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun initializeReachesTheSdkInitAndOnlyASuccessMarksTheSdkStarted() {
        // The SDK's init service, with its requester pointed at this machine (the init URL is a hidden string).
        val tracker = MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE))))
        MolocoInitializer.initService = InitServiceImpl(
            SdkInitRequester(DeviceInfoProviderImpl(app), AppInfoProviderImpl(app), tracker, "app-id",
                "http://127.0.0.1:${server.address.port}/init", 3000L, HttpClientFactory.getClient()),
            SdkInitRepository.create(app.getSharedPreferences("moloco-init", Context.MODE_PRIVATE)),
            CoroutineScope(Dispatchers.IO)
        )
        val statuses = LinkedBlockingQueue<MolocoInitStatus>()

        Moloco.initialize(MolocoInitParams(app, "BAD", MediationInfo("max")), statuses::put)
        val failed = statuses.poll(10, TimeUnit.SECONDS)!!
        assertEquals(Initialization.FAILURE, failed.initialization)
        assertTrue(failed.description, failed.description.contains("404"))
        assertFalse(Moloco.isInitialized())
        Moloco.getBidToken(MediationInfo("max"), app) { _, error -> assertEquals(MolocoAdError.ErrorType.SDK_NOT_INITIALIZED, error) }

        Moloco.initialize(MolocoInitParams(app, "KEY", MediationInfo("max")), statuses::put)
        assertEquals(Initialization.SUCCESS, statuses.poll(10, TimeUnit.SECONDS)!!.initialization)
        assertTrue(Moloco.isInitialized())
        assertEquals(2, requests.size)
    }
}
