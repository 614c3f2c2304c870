package io.bidmachine.rendering.model

/**
 * One phase of an ad: how it animates on each event. The members after it are what the
 * phase controller reads (plain, with empty defaults): its place in the ad's sequence, its ads, controls
 * and methods, the state groups active at its start, and the tasks each element's events run.
 */
class AdPhaseParams(
    val animationParams: Map<AnimationEventType, AnimationParams> = emptyMap(),
    val sequence: Int = 0,
    val adsList: List<AdElementParams> = emptyList(),
    val controlsList: List<AdElementParams> = emptyList(),
    val methodParamsList: List<AdElementParams> = emptyList(),
    val stateGroups: List<String> = emptyList(),
    val eventTypeMaps: Map<String, Map<EventType, List<EventTaskParams>>> = emptyMap(),
) {
    /** The tasks the named element's events run; null when it has none. */
    fun getEventTypeMap(name: String): Map<EventType, List<EventTaskParams>>? = eventTypeMaps[name]
}
