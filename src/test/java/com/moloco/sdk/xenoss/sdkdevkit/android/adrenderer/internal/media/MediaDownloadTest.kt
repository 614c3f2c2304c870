package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.StringDecoder
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.services.ClockImpl
import com.moloco.sdk.internal.services.ConnectivityProviderImpl
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import io.ktor.http.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class MediaDownloadTest {
    private val media = Random(7).nextBytes(2500)
    private val ranges = mutableListOf<String>()

    // Answers a Range request with that slice and its Content-Range (written with the separators the downloader reads),
    // /stream.mp4 the same without Content-Length (404 after five requests); /missing answers 404.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        val slice = HttpHandler { ex ->
            val range = ex.requestHeaders.getFirst("Range").also { ranges += it }
            val (from, to) = range.removePrefix(StringDecoder.d(11172)).split("-").let { (a, b) -> a.toInt() to minOf(b.toInt(), media.size - 1) }
            val stream = ex.requestURI.path == "/stream.mp4"
            if (stream && ranges.size > 5) { ex.sendResponseHeaders(404, -1); ex.close(); return@HttpHandler }
            ex.responseHeaders.add("Content-Range", "bytes $from${StringDecoder.d(1185)}$to${StringDecoder.d(1152)}${media.size}")
            ex.sendResponseHeaders(206, if (stream) 0 else (to - from + 1).toLong())
            ex.responseBody.use { it.write(media, from, to - from + 1) }
        }
        createContext("/video.mp4", slice)
        createContext("/stream.mp4", slice)
        createContext("/missing") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"
    private val context = RuntimeEnvironment.getApplication()
    private val noTransport = object : PersistentTransport {
        override fun send(url: String) = Unit
        override fun sendBody(url: String, body: ByteArray, contentType: ContentType) = Unit
    }
    private val errorReporter = ErrorReporter(ConfigServiceImpl(), ErrorApiClient(ClockImpl(), noTransport))

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun mediaComesInRangedChunksUntilTheWholeFileIsThere() = runBlocking {
        val file = File(context.cacheDir, "video.mp4")
        val downloader = HttpMediaDownloader(MediaDownloadConfig(1000), ConnectivityProviderImpl(context), errorReporter, HttpClientFactory.getClient())

        val result = downloader.download("$url/video.mp4", file, "test", null)

        assertTrue(result is BatteryInfoSignalProvider.Companion.Completed)
        assertEquals(3, ranges.size)
        assertArrayEquals(media, file.readBytes())
        assertTrue(downloader.isComplete(file))
    }

    @Test
    fun chunksSentWithoutTheirLengthAreEachWrittenOnce() = runBlocking {
        val file = File(context.cacheDir, "stream.mp4")
        val downloader = HttpMediaDownloader(MediaDownloadConfig(1000), ConnectivityProviderImpl(context), errorReporter, HttpClientFactory.getClient())

        assertTrue(downloader.download("$url/stream.mp4", file, "test", null) is BatteryInfoSignalProvider.Companion.Completed)
        assertArrayEquals(media, file.readBytes())
    }

    @Test
    fun aClientErrorEndsAWholeFileDownload() = runBlocking {
        val result = HttpFileDownloader(ConnectivityProviderImpl(context), errorReporter, HttpClientFactory.getClient())
            .download("$url/missing", File(context.cacheDir, "missing.bin"))

        assertEquals(BatteryInfoSignalProvider.Companion.LoadError.ClientError, result)
    }
}
