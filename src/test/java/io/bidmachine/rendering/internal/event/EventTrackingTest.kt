package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventTaskType
import io.bidmachine.rendering.model.EventType
import io.bidmachine.rendering.model.PrivacySheetParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EventTrackingTest {

    /** Records each command as text. */
    private class RecordingController : IoUtils {
        val commands = mutableListOf<String>()
        private fun record(command: String) {
            synchronized(commands) { commands += command }
        }
        override fun open(url: String) = record("open $url")
        override fun notifyOpen(url: String) = record("notifyOpen $url")
        override fun skip() = record("skip")
        override fun close() = record("close")
        override fun track(url: String) = record("track $url")
        override fun simulateClick(target: String?) = record("simulateClick $target")
        override fun schedule(target: String?, delayMillis: Long) = record("schedule $target $delayMillis")
        override fun start(target: String?, source: String) = record("start $target $source")
        override fun toggleStateGroups(groups: String) = record("toggle $groups")
        override fun progress(target: String?, position: Long, duration: Long, percent: Float) = record("progress $target $percent")
        override fun expand() = record("expand")
        override fun collapse() = record("collapse")
        override fun openPrivacySheet(params: PrivacySheetParams) = record("privacy ${params.json}")
        override fun lockVisibility(target: String?, locked: Boolean) = record("lock $target $locked")
        override fun unlockVisibility(target: String?) = record("unlock $target")
        override fun repeat(target: String?) = record("repeat $target")
        override fun mute(target: String?, value: Int?) = record("mute $target $value")
        override fun unMute(target: String?, value: Int?) = record("unMute $target $value")
        override fun show(target: String?, value: Int?) = record("show $target $value")
        override fun hide(target: String?, value: Int?) = record("hide $target $value")
    }

    private class ListFilter(private val matched: (List<*>) -> Boolean) : EventFilter {
        override fun matches(arguments: List<*>) = matched(arguments)
    }

    private fun task(type: EventTaskType, target: String? = null, value: Any? = null, groups: List<String> = emptyList()) =
        EventTaskParams(type, target, value, groups)

    /** The tracker's coroutines run as children of this job, so a test can wait for them. */
    private val eventJobs = SupervisorJob()

    private fun awaitEvents() = runBlocking { eventJobs.children.toList().joinAll() }

    private fun tracker(
        controller: IoUtils,
        tasks: Map<EventType, List<EventTaskParams>>,
        stateGroups: EventFilter = ListFilter { false },
        events: EventFilter = ListFilter { false },
    ) = AdEventTracker(
        "ad", stateGroups, events, EventTaskDispatcher(controller, "ad"),
        CoroutineScope(eventJobs), DispatcherProvider2.getInstance(), tasks
    )

    @Test
    fun aNavigationOpensItsUrlAndTracksThroughTheConfiguredTasks() {
        val controller = RecordingController()
        val tracker = tracker(
            controller,
            mapOf(EventType.OnNavigate to listOf(task(EventTaskType.Open), task(EventTaskType.Track, value = "https://t.example/click")))
        )

        tracker.onNavigate("https://shop.example/item")

        awaitEvents()
        // A task without a value of its own takes the event's url.
        assertEquals(setOf("open https://shop.example/item", "track https://t.example/click"), controller.commands.toSet())
    }

    @Test
    fun filtersDropAnEventOrTheTasksOfAHiddenStateGroup() {
        val controller = RecordingController()
        val tracker = tracker(
            controller,
            mapOf(
                EventType.OnSkip to listOf(task(EventTaskType.Close)),
                EventType.OnComplete to listOf(task(EventTaskType.Hide, "cta", groups = listOf("hidden")), task(EventTaskType.Show, "endcard")),
            ),
            stateGroups = ListFilter { "hidden" in it },
            events = ListFilter { it.first() == EventType.OnSkip },
        )

        tracker.onSkip()
        tracker.onComplete()

        awaitEvents()
        assertEquals(listOf("show endcard null"), controller.commands)
    }

    @Test
    fun tasksParseTheirValuesAndSkipWhatDoesNotParse() {
        val controller = RecordingController()
        val dispatcher = EventTaskDispatcher(controller, "ad")

        dispatcher.dispatch(EventType.OnStart, task(EventTaskType.Schedule, "timer", "-1"))
        dispatcher.dispatch(EventType.OnStart, task(EventTaskType.Schedule, "timer", "1500"))
        dispatcher.dispatch(EventType.OnClick, task(EventTaskType.LockVisibility, "cta", "yes"), "TRUE")
        dispatcher.dispatch(EventType.OnMute, task(EventTaskType.Mute, "video"), "3")
        dispatcher.dispatch(EventType.OnClick, task(EventTaskType.OpenPrivacySheet, value = "not json"))
        dispatcher.dispatch(EventType.OnClick, task(EventTaskType.OpenPrivacySheet, value = "{\"a\":1}"))
        dispatcher.dispatch(EventType.OnProgress, task(EventTaskType.Progress, "bar"), 0L, 10L)

        assertEquals(
            listOf("schedule timer 1500", "lock cta true", "mute video 3", "privacy {\"a\":1}", "progress bar 0.0"),
            controller.commands
        )
    }

    @Test
    fun progressIsTheShareOfTheDurationPlayed() {
        val controller = RecordingController()
        EventTaskDispatcher(controller, "ad").dispatch(EventType.OnProgress, task(EventTaskType.Progress, "bar"), 5L, 20L)
        assertEquals(listOf("progress bar 25.0"), controller.commands)
    }
}
