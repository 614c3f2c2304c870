package com.moloco.sdk.internal.services.init

import collector.CrashCollector
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestStoreImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InitTrackingTest {
    private val collector = CrashCollector.start(0)

    @After
    fun tearDown() = collector.stop()

    @Test
    fun initOutcomesGoToTheTrackingEndpointAsProtobuf() = runBlocking {
        val transport = PersistentTransportImpl(PersistentRequestStoreImpl(RuntimeEnvironment.getApplication()), HttpClientFactory.getClient())
        val reporter = InitTrackingReporter(collector.url + "/init", transport)

        reporter.reportInitSuccess(120)
        reporter.reportInitResult(InitFailure.ClientError(InitFailureReason.HTTP_SOCKET), 5)
        transport.flush()

        // Wire form: 1 the duration; then 2 the empty success marker, or 3 the failure holding its client error (1) and type (1).
        assertEquals(listOf("\u0008\u0078\u0012\u0000", "\u0008\u0005\u001a\u0004\n\u0002\u0008\u0003"), collector.received("/init"))
    }
}
