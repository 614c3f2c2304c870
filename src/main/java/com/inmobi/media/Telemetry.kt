package com.inmobi.media

import android.util.Log
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** Where telemetry events go. */
interface EventSink {
    fun accept(eventName: String, params: Map<String, Any?>)
}

/**
 * The SDK's event queue: it keeps each event in order. The telemetry server is not in the tree, so
 * nothing uploads them.
 */
class DefaultEventSink : EventSink {
    @JvmField
    val events: CopyOnWriteArrayList<Pair<String, Map<String, Any?>>> = CopyOnWriteArrayList()

    override fun accept(eventName: String, params: Map<String, Any?>) {
        events.add(Pair(eventName, params))
    }

    companion object {
        @JvmField
        val instance: DefaultEventSink = DefaultEventSink()
    }
}

object Telemetry {
    /** Hands a copy of the event's values to the sink. */
    @JvmStatic
    fun send(eventName: String, params: Map<String, Any?>, sink: EventSink) {
        sink.accept(eventName, HashMap(params))
    }
}

/** The SDK's session: one id for the life of the process. */
object SdkSession {
    private val id: String = UUID.randomUUID().toString()

    @JvmStatic
    fun sessionId(): String = id
}

/** An error the SDK met, as ErrorReporter keeps it. */
class ErrorEvent(@JvmField val error: Throwable)

/** Keeps the errors the SDK met and writes each to the log. */
object ErrorReporter {
    @JvmField
    val errors: CopyOnWriteArrayList<ErrorEvent> = CopyOnWriteArrayList()

    @JvmStatic
    fun submit(event: ErrorEvent) {
        errors.add(event)
        Log.w("InMobi", "error", event.error)
    }
}

/** A crash the SDK caught: reported as an error event. */
object CrashReporter {
    @JvmStatic
    fun report(error: Throwable) = ErrorReporter.submit(ErrorEvent(error))
}

/** Counts the ad requests made. */
object NetworkStats {
    @JvmField
    val requests: AtomicInteger = AtomicInteger()

    @JvmStatic
    fun onRequest() {
        requests.incrementAndGet()
    }
}
