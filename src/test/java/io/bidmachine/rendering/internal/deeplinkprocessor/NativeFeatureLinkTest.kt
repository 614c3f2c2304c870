package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.MediaStore
import com.SigL360
import com.sun.net.httpserver.HttpServer
import io.bidmachine.iab.mraid.MraidNativeFeatureUrlParser
import io.bidmachine.rendering.internal.CalendarEventHandler
import io.bidmachine.rendering.internal.StorePictureHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NativeFeatureLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val parser = MraidNativeFeatureUrlParser()

    // The links' schemes are hidden strings: their tokens stand for them.
    private fun link(scheme: String, key: String, value: String) = Uri.parse("$scheme://feature?$key=${Uri.encode(value)}")

    @Test
    fun aCalendarLinkAsksTheCalendarAppToAddTheEvent() {
        val processor = CalendarDeepLinkProcessor(parser, CalendarEventHandler())
        val scheme = SigL360.d(40965)
        val results = mutableListOf<Boolean>()

        assertTrue(processor.accepts(Uri.parse("$scheme://feature")))
        processor.process(app, link(scheme, "eventJSON", """{"description":"Launch day","location":"Online","start":"2026-12-20T18:00:00+00:00","end":"1797793200000"}""")) { results += it }

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Launch day", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1797789600000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1797793200000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        // An event without a start is not added.
        processor.process(app, link(scheme, "eventJSON", """{"description":"No time"}""")) { results += it }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun aPictureLinkSavesThePictureToTheDevice() {
        val processor = StorePictureDeepLinkProcessor(parser, StorePictureHandler { it.run() })
        val scheme = SigL360.d(19821)
        val picture = File.createTempFile("banner", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/banner.png") { it.sendResponseHeaders(200, 3); it.responseBody.use { o -> o.write(byteArrayOf(1, 2, 3)) } }
            start()
        }
        val site = "http://127.0.0.1:${server.address.port}"
        val results = mutableListOf<Boolean>()
        // The resolver's stand-in numbers its inserts from 1: the picture's bytes land in this stream.
        val stored = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), stored)

        processor.process(app, link(scheme, "uri", "$site/banner.png")) { results += it }
        processor.process(app, link(scheme, "uri", "$site/missing.png")) { results += it }
        processor.process(app, Uri.parse("$scheme://feature")) { results += it }
        // An app's own file is not copied into the shared pictures.
        processor.process(app, link(scheme, "uri", picture.toURI().toString())) { results += it }
        server.stop(0)

        assertEquals(listOf(true, false, false, false), results)
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("banner.png", saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals(listOf<Byte>(1, 2, 3), stored.toByteArray().toList())
    }
}
