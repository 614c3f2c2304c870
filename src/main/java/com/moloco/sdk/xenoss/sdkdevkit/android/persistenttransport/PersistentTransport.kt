package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.content.ByteArrayContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends requests that must reach their server (tracking URLs, event and report bodies). A request is kept
 * in the store until its server takes it, so one that fails is sent again with the next request.
 */
interface PersistentTransport {
    /** A GET of the URL. */
    fun send(url: String)

    /** A POST of the body to the URL. */
    fun sendBody(url: String, body: ByteArray, contentType: ContentType)
}

internal class PersistentTransportImpl(
    private val store: PersistentRequestStore,
    private val httpClient: HttpClient,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : PersistentTransport {
    private val mutex = Mutex()

    override fun send(url: String) = enqueue(PersistentRequest(url, null, null))

    override fun sendBody(url: String, body: ByteArray, contentType: ContentType) =
        enqueue(PersistentRequest(url, body, contentType.toString()))

    private fun enqueue(request: PersistentRequest) {
        store.add(request)
        scope.launch { flush() }
    }

    /** Sends every stored request once, oldest first; those that reach their server leave the store. */
    suspend fun flush() = mutex.withLock {
        for ((id, request) in store.all()) {
            if (deliver(request)) store.remove(id)
        }
    }

    // A 4xx answer is final too: sending the same request again would get the same answer.
    private suspend fun deliver(request: PersistentRequest): Boolean = try {
        val response = httpClient.request {
            url(request.url)
            if (request.body == null) {
                method = HttpMethod.Get
            } else {
                method = HttpMethod.Post
                setBody(ByteArrayContent(request.body, ContentType.parse(request.contentType ?: ContentType.Any.toString())))
            }
        }
        response.status.isSuccess() || response.status.value in 400..499
    } catch (e: Exception) {
        MolocoLogger.warn(TAG, "request kept for later: ${request.url}", e)
        false
    }

    private companion object {
        const val TAG = "PersistentTransport"
    }
}
