package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent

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

    companion object {
        private val shared = MetricsRecorder()

        /** The process-wide recorder. */
        fun get(): MetricsRecorder = shared
    }
}
