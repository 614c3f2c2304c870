package com.moloco.sdk.internal.error

import com.StringDecoder
import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.services.Clock
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import io.ktor.http.ContentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {
    private val sent = mutableListOf<String>()
    private val transport = object : PersistentTransport {
        override fun send(url: String) { sent += url }
        override fun sendBody(url: String, body: ByteArray, contentType: ContentType) = Unit
    }
    private val clock = object : Clock { override fun now() = 1700L }

    @Test
    fun aReportGoesToTheConfiguredEndpointOnlyWhenTheSettingIsThere() {
        ErrorReporter(ConfigServiceImpl(), ErrorApiClient(clock, transport)).report("lost", ErrorInfo("x"))
        assertEquals(emptyList<String>(), sent)

        val config = ConfigServiceImpl(mapOf(StringDecoder.d(50049) to "http://127.0.0.1:9/errors"))
        ErrorReporter(config, ErrorApiClient(clock, transport)).report("media failed", ErrorInfo("vast"))
        assertEquals(listOf("http://127.0.0.1:9/errors?message=media+failed&timestamp=1700&detail=vast"), sent)
    }
}
