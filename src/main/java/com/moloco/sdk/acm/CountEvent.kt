package com.moloco.sdk.acm

/**
 * One count of a named metric. Tags split the metric into dimensions; withTag returns a new event
 * with the tag added, so an event can be reused as a base for several records.
 */
class CountEvent(val name: String) {
    var count: Int = 1
        private set

    var tags: Map<String, String> = emptyMap()
        private set

    /** The amount this record adds to the metric (1 unless set). */
    fun setValue(value: Int) {
        count = value
    }

    fun withTag(key: String, value: String): CountEvent = CountEvent(name).also {
        it.count = count
        it.tags = tags + (key to value)
    }
}
