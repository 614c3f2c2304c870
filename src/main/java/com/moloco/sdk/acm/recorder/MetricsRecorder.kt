package com.moloco.sdk.acm.recorder

import com.moloco.sdk.MetricsRequest
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.http.HeadersBlock
import com.moloco.sdk.acm.http.MetricsPayload
import com.moloco.sdk.acm.http.MetricsSender

/**
 * Collects the SDK's count and timer metrics until they are sent. Counts of the same name and tags
 * add up; each timer record keeps its duration.
 */
class MetricsRecorder {
    /** A recorded metric: its name, tags and value (the count, or the duration in ms). */
    data class Record(val name: String, val tags: Map<String, String>, val value: Long)

    private val counts = LinkedHashMap<Pair<String, Map<String, String>>, Long>()
    private val timers = ArrayList<Record>()

    fun recordCountEvent(event: CountEvent) {
        synchronized(this) {
            val key = event.name to event.tags
            counts[key] = (counts[key] ?: 0L) + event.count
        }
    }

    fun startTimerEvent(name: String): TimerEvent = TimerEvent.create(name)

    fun recordTimerEvent(event: TimerEvent) {
        synchronized(this) { timers.add(Record(event.name, event.tags, event.elapsedMillis())) }
    }

    /** Takes everything recorded so far (counts first, then timers) and starts afresh. */
    fun drain(): Pair<List<Record>, List<Record>> = synchronized(this) {
        val c = counts.map { (k, v) -> Record(k.first, k.second, v) }
        val t = timers.toList()
        counts.clear()
        timers.clear()
        c to t
    }

    /** Sends everything recorded so far as one batch through the sender, with the given request headers. */
    internal suspend fun flush(sender: MetricsSender, headers: HeadersBlock): Result<String> {
        val (counts, timers) = drain()
        val payload = MetricsPayload(
            countEvents = counts.map {
                MetricsRequest.PostMetricsRequest.CountEvent.newBuilder()
                    .setName(it.name).setCount(it.value).putAllTags(it.tags).build()
            },
            timerEvents = timers.map {
                MetricsRequest.PostMetricsRequest.TimerEvent.newBuilder()
                    .setName(it.name).setElapsedTimeMillis(it.value).putAllTags(it.tags).build()
            }
        )
        return sender.sendMetrics(payload, headers)
    }

    companion object {
        private val shared = MetricsRecorder()

        /** The process-wide recorder. */
        fun get(): MetricsRecorder = shared
    }
}
