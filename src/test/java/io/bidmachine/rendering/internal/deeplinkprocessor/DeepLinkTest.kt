package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.SigL360
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    // The link's scheme and parameter names are hidden strings: their tokens stand for them.
    private fun link(query: String) = Uri.parse(SigL360.d(98337) + "://open?" + query)

    @Test
    fun aDeepLinkOpensItsTargetAndTracksTheOpen() {
        val server = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))
        val hit = CompletableFuture<String>()
        thread {
            server.accept().use { socket ->
                hit.complete(socket.getInputStream().bufferedReader().readLine())
                socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nContent-Length: 0\r\n\r\n".toByteArray())
            }
        }
        val handler = DeepLinkHandler()
        assertTrue(handler.accepts(link("")))

        val results = mutableListOf<Boolean>()
        val track = Uri.encode("http://127.0.0.1:${server.localPort}/open?ad=7")
        handler.process(app, link(SigL360.d(19924) + "=https%3A%2F%2Fshop.test%2Fitem&" + SigL360.d(19925) + "=" + track)) { results += it }
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://shop.test/item"), opened.data)
        assertEquals(listOf(true), results)
        assertEquals("GET /open?ad=7 HTTP/1.1", hit.get(5, TimeUnit.SECONDS))
        server.close()

        // A link without a target reports failure and opens nothing.
        handler.process(app, link("x=1")) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), results)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
