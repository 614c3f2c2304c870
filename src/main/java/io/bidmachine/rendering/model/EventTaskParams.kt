package io.bidmachine.rendering.model

/**
 * One task that an event runs: what to do, the element it targets (by name), its own value, and
 * the state groups in which it is filtered out.
 */
data class EventTaskParams(
    val eventTaskType: EventTaskType,
    val target: String?,
    val value: Any?,
    val stateGroups: List<String>,
)
