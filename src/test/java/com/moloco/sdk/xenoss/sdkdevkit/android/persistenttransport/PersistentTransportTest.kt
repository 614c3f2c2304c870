package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import collector.CrashCollector
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.PersistentEventHandler
import io.ktor.http.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PersistentTransportTest {
    @Test
    fun aCreativesEventIsKeptWhileItsServerIsDownAndSentOnceItIsUp() = runBlocking {
        val port = ServerSocket(0).use { it.localPort }
        val store = PersistentRequestStoreImpl(RuntimeEnvironment.getApplication())
        val transport = PersistentTransportImpl(store, HttpClientFactory.getClient())
        val handler = PersistentEventHandler(transport)

        handler.sendContent("http://127.0.0.1:$port/event", "{\"a\":1}", ContentType.Application.Json).join()
        transport.flush()
        assertEquals(1, store.all().size)

        val collector = CrashCollector.start(port)
        try {
            handler.sendMessage("http://127.0.0.1:$port/track?e=1").join()
            transport.flush()
            assertEquals(listOf("{\"a\":1}"), collector.received("/event"))
            assertEquals(1, collector.received("/track").size)
            assertTrue(store.all().isEmpty())
        } finally {
            collector.stop()
        }
    }
}
