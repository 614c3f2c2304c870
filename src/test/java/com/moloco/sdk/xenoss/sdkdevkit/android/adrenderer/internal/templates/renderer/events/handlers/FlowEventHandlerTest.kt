package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowEventHandlerTest {
    @Test
    fun onlyTheHandlersOwnEventReachesItsCollectors() = runBlocking {
        val handler = FlowEventHandler(this)
        val seen = mutableListOf<Unit>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { handler.events.collect { seen += it } }

        // The event name field and the handler's event are hidden strings: their tokens stand for them.
        handler.handle(JSONObject().put(SigL360.d(1349), "someOtherEvent"))
        handler.handle(JSONObject().put(SigL360.d(1349), handler.eventNames.first()))
        withTimeout(5000) { while (seen.isEmpty()) yield() }
        repeat(5) { yield() }

        assertEquals(1, seen.size)
        collector.cancel()
    }
}
