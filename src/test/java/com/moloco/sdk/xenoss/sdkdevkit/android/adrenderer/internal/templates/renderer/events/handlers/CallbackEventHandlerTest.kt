package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackEventHandlerTest {
    @Test
    fun aCallbackEventHandsItsMessageToTheRendererAndOneWithoutItFails() {
        val messages = mutableListOf<String>()
        val handler = CallbackEventHandler(object : AdRenderer {
            override fun openUrl(url: String) = Unit
            override fun handleCallback(message: String) { messages += message }
        })
        // The event's field names are hidden strings: their tokens stand for them.
        assertTrue(SigL360.d(58258) in handler.eventNames)

        handler.handle(JSONObject().put(SigL360.d(97), "closed"))
        assertEquals(listOf("closed"), messages)
        try {
            handler.handle(JSONObject())
            throw AssertionError("an event without a message must fail")
        } catch (expected: JSONException) {
        }
    }
}
