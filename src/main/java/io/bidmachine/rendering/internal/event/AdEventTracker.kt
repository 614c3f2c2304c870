package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventType
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An [EventListener] that turns lifecycle callbacks into [EventType] events,
 * filters them and dispatches the configured tasks asynchronously.
 *
 * @property id Identifier of this tracker.
 * @property stateGroupFilter Excludes tasks based on their state groups.
 * @property listFilter Decides whether an event with its arguments is dropped entirely.
 * @property dispatcher Executes the tasks configured for an [EventType].
 * @property dispatchers Provides the coroutine context used for event processing.
 * @property scope The scope used to launch event coroutines.
 * @property listenersByType Map of events to their configured task parameters.
 */
internal class AdEventTracker(
    override val id: String,
    private val stateGroupFilter: EventFilter,
    private val listFilter: EventFilter,
    private val dispatcher: EventHandler,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider2,
    listenersByType: Map<EventType, List<EventTaskParams>>?,
) : EventListener {

    /**
     * With no configuration, every lookup misses and no task is dispatched.
     */
    private val listenersByType: Map<EventType, List<EventTaskParams>> =
        listenersByType ?: EnumMap(EventType::class.java)

    /**
     * The click value becomes args[0] for the dispatched tasks.
     */
    override fun onClick(value: Int) = sendEvent(EventType.OnClick, value)
    override fun onStart() = sendEvent(EventType.OnStart)
    override fun onPause() = sendEvent(EventType.OnPause)
    override fun onResume() = sendEvent(EventType.OnResume)
    override fun onSkip() = sendEvent(EventType.OnSkip)
    override fun onClose() = sendEvent(EventType.OnClose)
    override fun onScheduled() = sendEvent(EventType.OnScheduled)

    override fun onProgress(progress: Long, duration: Long) =
        sendEvent(EventType.OnProgress, progress, duration)

    /**
     * The URL becomes args[0], which Open and NotifyOpen use when a task has no value of its own.
     */
    override fun onNavigate(url: String) = sendEvent(EventType.OnNavigate, url)
    override fun onFirstQuartile() = sendEvent(EventType.OnFirstQuartile)
    override fun onMidpoint() = sendEvent(EventType.OnMidpoint)
    override fun onThirdQuartile() = sendEvent(EventType.OnThirdQuartile)
    override fun onComplete() = sendEvent(EventType.OnComplete)
    override fun onImpression() = sendEvent(EventType.OnImpression)
    override fun onMute(value: Int?) = sendEvent(EventType.OnMute, value)
    override fun onUnMute(value: Int?) = sendEvent(EventType.OnUnMute, value)
    override fun onUseCustomClose(useCustomClose: Boolean) = sendEvent(EventType.OnUseCustomClose, useCustomClose)
    override fun onExpand() = sendEvent(EventType.OnExpand)
    override fun onCollapse() = sendEvent(EventType.OnCollapse)

    /**
     * The central hub for event propagation.
     * It prepares event arguments, checks for list-based filtering,
     * and dispatches the event's tasks on the provided dispatcher.
     */
    fun sendEvent(type: EventType, vararg args: Any?) {
        // Each event runs in its own coroutine on the background dispatcher, so callers never
        // block on filtering or dispatch.
        scope.launch(dispatchers.background()) {
            // Nulls are dropped and the type is put first, so the filter sees, for example,
            // [OnMute] for onMute(null) and [OnProgress, 5, 10] for onProgress(5, 10).
            val params = args.filterNotNull().toMutableList<Any>().apply { add(0, type) }
            // A match drops every task of this event.
            if (listFilter.matches(params)) {
                return@launch
            }
            (listenersByType[type]?.takeIf { it.isNotEmpty() } ?: return@launch)
                .filter { !stateGroupFilter.matches(it.stateGroups) }
                .forEach { dispatcher.dispatch(type, it, *args) }
        }
    }
}
