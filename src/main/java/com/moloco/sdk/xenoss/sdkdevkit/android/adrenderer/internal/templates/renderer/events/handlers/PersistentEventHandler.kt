/*
 * Sends two kinds of renderer events through a PersistentTransport. One kind carries a string
 * given to send. The other carries a string body, encoded as UTF-8 and given to sendBody along
 * with a parsed ContentType. Each send runs in its own coroutine on an IO scope owned by this
 * handler. As a result, handle returns before the transport finishes, and failures inside send
 * never reach the caller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import io.ktor.http.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class PersistentEventHandler(
    private val transport: PersistentTransport
) : EventHandler {

    /**
     * Plain CoroutineScope on Dispatchers.IO; each launch returns its Job so callers can join or
     * cancel it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val eventNames: Set<String>
        get() = setOf(SigL360.d(58254), SigL360.d(58255))

    override fun handle(json: JSONObject) {
        // Reads the type again to choose a branch. A name outside the two listed in eventNames
        // only logs an error.
        val eventType = json.getString(SigL360.d(1349))
        if (eventType == SigL360.d(58254)) {
            val message = json.getString(SigL360.d(97))
            sendMessage(message)
        } else if (eventType == SigL360.d(58255)) {
            val contentType = json.getString(SigL360.d(97))
            val content = json.getString(SigL360.d(4434))
            // optString falls back to ContentType.Any when the key is absent. ContentType.parse
            // throws on a malformed string, and CompositeEventHandler records that as a handler
            // failure.
            val contentTypeStr = json.optString(SigL360.d(5546), ContentType.Any.toString())
            val contentTypeObj = ContentType.parse(contentTypeStr)
            sendContent(contentType, content, contentTypeObj)
        } else {
            MolocoLogger.error(SigL360.d(58257), SigL360.d(58256) + eventType)
        }
    }

    override val handlerName: String
        get() = SigL360.d(58257)

    fun sendMessage(message: String): Job = scope.launch {
        transport.send(message)
    }

    fun sendContent(contentType: String, content: String, type: ContentType): Job = scope.launch {
        // Encoded inside the coroutine, so the conversion runs on the IO dispatcher and not on the
        // calling thread.
        val contentBytes = content.toByteArray(Charsets.UTF_8)
        transport.sendBody(contentType, contentBytes, type)
    }

}
