package com.moloco.sdk.internal.services.init

import android.content.Context
import com.moloco.sdk.Init
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.publisher.MediationInfo
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SdkInitTest {
    private val app = RuntimeEnvironment.getApplication()
    private val requests = CopyOnWriteArrayList<String>()
    private val config = Init.SDKInitResponse.newBuilder().setOperationalMetricsConfig(
        Init.SDKInitResponse.OperationalMetricsConfig.newBuilder().setUrl("http://127.0.0.1/metrics").setPollingIntervalSeconds(60).build()
    ).build()

    // The init server stand-in: the first request meets a 503, the next ones get the config; an unknown key gets a 404.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/init") { ex ->
            requests += ex.requestURI.toString()
            val status = if (ex.requestURI.query.contains("=BAD&")) 404 else if (requests.size == 1) 503 else 200
            val body = if (status == 200) config.toByteArray() else ByteArray(0)
            ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun service(): InitServiceImpl {
        val tracker = MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE))))
        val requester = SdkInitRequester(
            DeviceInfoProviderImpl(app), AppInfoProviderImpl(app), tracker, "app-id",
            "http://127.0.0.1:${server.address.port}/init", 3000L, HttpClientFactory.getClient()
        )
        val store = SdkInitRepository.create(app.getSharedPreferences("moloco-init", Context.MODE_PRIVATE))
        return InitServiceImpl(requester, store, CoroutineScope(Dispatchers.IO))
    }

    @Test
    fun initRetriesAServerErrorThenKeepsTheConfigInMemoryAndInTheStore() = runBlocking {
        val first = service()
        val result = first.initWithMetrics("KEY", MediationInfo("max"))

        val response = (result as ApiEnvelope.Success).value
        assertEquals("http://127.0.0.1/metrics", response.operationalMetricsConfig.url)
        assertEquals(60, response.operationalMetricsConfig.pollingIntervalSeconds)
        assertEquals(2, requests.size)
        // The app key goes out as a query value (its parameter name is a hidden string).
        assertTrue(requests[1], requests[1].contains("=KEY&"))

        // Again: served from memory, no request.
        assertSame(response, (first.initWithMetrics("KEY", MediationInfo("max")) as ApiEnvelope.Success).value)
        assertEquals(2, requests.size)

        // A new service finds it in the store.
        val stored = (service().initWithMetrics("KEY", MediationInfo("max")) as ApiEnvelope.Success).value
        assertEquals(60, stored.operationalMetricsConfig.pollingIntervalSeconds)
    }

    @Test
    fun aClientErrorStatusEndsTheInitAtOnceAndKeepsNothing() = runBlocking {
        val service = service()
        val result = service.initWithMetrics("BAD", MediationInfo("max"))

        assertEquals(404, ((result as ApiEnvelope.Failure).value as InitFailure.ServerError).statusCode)
        assertEquals(1, requests.size)
        assertEquals(null, service.getCachedResponse())
    }
}
