/*
 * Executes one configured task for an ad event by routing on the task type to a handler that reads
 * the task's target and value and the event's own arguments, checks them, logs the step and calls
 * the matching method on the controller. Each handler returns early with a warning when its input
 * is unusable, so the controller is only called with values that passed those checks. Logging goes
 * through logEvent, which does nothing unless Logger2 is enabled. Any Throwable from a handler or
 * the controller is caught in dispatchEvent, so one failing task never stops the others that the
 * caller dispatches for the same event.
 */
package io.bidmachine.rendering.internal.event

import android.text.TextUtils
import com.StringDecoder
import io.bidmachine.rendering.internal.Logger2
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventTaskType
import io.bidmachine.rendering.model.EventType
import io.bidmachine.rendering.utils.PrivacySheetParamsParser
import io.bidmachine.util.toBooleanOrDefault
import io.bidmachine.util.toIntOrDefault
import io.bidmachine.util.toLongOrDefault

/**
 * Executes [EventTaskParams] tasks for an [EventType] against an [IoUtils].
 *
 * ### Responsibilities
 * - **Parsing**: Converts raw event values into typed arguments using
 *   [toIntOrDefault], [toLongOrDefault] and [toBooleanOrDefault].
 * - **Routing**: Calls the matching method on the [IoUtils]
 *   (e.g. [IoUtils.open], [IoUtils.simulateClick]).
 * - **Fault Tolerance**: Invalid tasks are logged and skipped, and any [Throwable]
 *   raised while handling a task is caught and logged.
 *
 * @param controller The target [IoUtils] that receives dispatched commands.
 * @param ownerId Identifier of the event owner, included in log messages.
 */
internal class EventTaskDispatcher(
    private val controller: IoUtils,
    private val ownerId: String,
) : EventHandler {

    /**
     * Dispatches a command based on the provided [EventType] and parameter object.
     */
    override fun dispatch(type: EventType, params: EventTaskParams, vararg args: Any?) {
        // Target and value come from the task configuration, while args are the event's arguments
        // as the caller passed them, nulls included, so argument positions stay fixed.
        dispatchEvent(type, params.eventTaskType, params.target, params.value, *args)
    }

    /**
     * Routes a task to its handler; any [Throwable] is caught and logged.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun dispatchEvent(
        type: EventType,
        action: EventTaskType,
        target: String?,
        value: Any?,
        vararg args: Any?,
    ) {
        // Catching Throwable here keeps a failure in parsing or in the controller from reaching
        // the caller, such as the coroutine launched in AdEventTracker.sendEvent.
        try {
            when (action) {
                EventTaskType.Hide -> handleHide(type, action, target, *args)
                EventTaskType.Mute -> handleMute(type, action, target, *args)
                EventTaskType.UnMute -> handleUnMute(type, action, target, *args)
                EventTaskType.Show -> handleShow(type, action, target, *args)
                // Repeat, Skip, Close, Expand, Collapse, UnlockVisibility and SimulateClick use no
                // event arguments; Hide, Show, Mute, UnMute and Progress read them; Open,
                // NotifyOpen and LockVisibility fall back to them when the task value gives
                // nothing.
                EventTaskType.Repeat -> handleRepeat(type, action, target)
                EventTaskType.Open -> handleOpen(type, action, value, *args)
                EventTaskType.NotifyOpen -> handleNotifyOpen(type, action, value, *args)
                EventTaskType.Skip -> handleSkip(type, action)
                EventTaskType.Close -> handleClose(type, action)
                EventTaskType.LockVisibility -> handleLockVisibility(type, action, target, value, *args)
                EventTaskType.UnlockVisibility -> handleUnlockVisibility(type, action, target)
                EventTaskType.Track -> handleTrack(type, action, value)
                EventTaskType.SimulateClick -> handleSimulateClick(type, action, target)
                EventTaskType.Schedule -> handleSchedule(type, action, target, value)
                EventTaskType.Start -> handleStart(type, action, target, value)
                EventTaskType.ToggleStateGroups -> handleToggleStateGroups(type, action, value)
                EventTaskType.Progress -> handleProgress(type, action, target, *args)
                EventTaskType.Expand -> handleExpand(type, action)
                EventTaskType.Collapse -> handleCollapse(type, action)
                EventTaskType.OpenPrivacySheet -> handleOpenPrivacySheet(type, action, value)
            }
        } catch (e: Throwable) {
            Logger2.error(e)
        }
    }

    private fun handleOpen(type: EventType, action: EventTaskType, value: Any?, vararg args: Any?) {
        // The task value wins; only when it is null or empty is the first event argument used, so
        // an OnNavigate task with no value opens the url passed to onNavigate.
        val url = firstNonEmpty(value, *args)
        if (url.isNullOrBlank()) {
            logWarning(type, action, StringDecoder.decode(66450))
            return
        }
        logEvent(type, action, StringDecoder.decode(15888), url)
        controller.open(url)
    }

    private fun handleNotifyOpen(type: EventType, action: EventTaskType, value: Any?, vararg args: Any?) {
        val url = firstNonEmpty(value, *args)
        if (url.isNullOrBlank()) {
            logWarning(type, action, StringDecoder.decode(66441))
            return
        }
        logEvent(type, action, StringDecoder.decode(15888), url)
        // The checks match handleOpen; only the controller method differs.
        controller.notifyOpen(url)
    }

    private fun handleSkip(type: EventType, action: EventTaskType) {
        logEventOnly(type, action)
        controller.skip()
    }

    private fun handleClose(type: EventType, action: EventTaskType) {
        logEventOnly(type, action)
        controller.close()
    }

    private fun handleTrack(type: EventType, action: EventTaskType, value: Any?) {
        val tracker = value?.toString()
        if (tracker.isNullOrBlank()) {
            logWarning(type, action, StringDecoder.decode(66455))
            return
        }
        logEvent(type, action, StringDecoder.decode(15888), tracker)
        controller.track(tracker)
    }

    private fun handleSimulateClick(type: EventType, action: EventTaskType, target: String?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        controller.simulateClick(target)
    }

    private fun handleSchedule(type: EventType, action: EventTaskType, target: String?, value: Any?) {
        // A null value or a failed conversion gives null, and a negative delay is rejected, while
        // a delay of zero is passed through.
        val delayMillis = value?.toLongOrDefault()
        if (delayMillis == null || delayMillis < 0) {
            logWarning(type, action, StringDecoder.decode(66444))
            return
        }
        logEvent(type, action, StringDecoder.decode(66445), target, delayMillis)
        controller.schedule(target, delayMillis)
    }

    private fun handleStart(type: EventType, action: EventTaskType, target: String?, value: Any?) {
        // Unlike the other value-based handlers, a missing value returns without a warning, and an
        // empty string is not rejected.
        val source = value?.toString() ?: return
        logEvent(type, action, StringDecoder.decode(66451), target, source)
        controller.start(target, source)
    }

    private fun handleToggleStateGroups(type: EventType, action: EventTaskType, value: Any?) {
        val groups = value?.toString()
        if (groups.isNullOrBlank()) {
            logWarning(type, action, StringDecoder.decode(66449))
            return
        }
        logEvent(type, action, StringDecoder.decode(15888), groups)
        controller.toggleStateGroups(groups)
    }

    private fun handleProgress(type: EventType, action: EventTaskType, target: String?, vararg args: Any?) {
        when {
            // The event must supply progress and duration as its first two arguments, as
            // onProgress does; any other event carrying this task gets a warning.
            args.size >= 2 -> {
                // A null or unconvertible argument becomes Long.MIN_VALUE, which then fails the
                // range check below, so bad input is reported rather than thrown.
                val actual = args[0].toLongOrDefault() ?: Long.MIN_VALUE
                val duration = args[1].toLongOrDefault() ?: Long.MIN_VALUE
                // Requiring duration >= 1 keeps the division below from dividing by zero.
                if (actual < 0 || duration < 1) {
                    logWarning(type, action, StringDecoder.decode(66457))
                    return
                }
                // For example, actual = 25 and duration = 50 give 25 * 100 / 50 = 50f.
                controller.progress(target, actual, duration, actual * 100f / duration)
            }
            else -> {
                logWarning(type, action, StringDecoder.decode(66456))
                return
            }
        }
    }

    private fun handleExpand(type: EventType, action: EventTaskType) {
        logEventOnly(type, action)
        controller.expand()
    }

    private fun handleCollapse(type: EventType, action: EventTaskType) {
        logEventOnly(type, action)
        controller.collapse()
    }

    private fun handleOpenPrivacySheet(type: EventType, action: EventTaskType, value: Any?) {
        val json = value?.toString()
        val error = StringDecoder.decode(1148)
        if (json.isNullOrBlank()) {
            logWarning(type, action, error)
            return
        }
        // Both a blank value and a failed parse lead to the same warning, and the controller is
        // only called with parsed parameters.
        val params = PrivacySheetParamsParser.parseJson(json)
        if (params == null) {
            logWarning(type, action, error)
            return
        }
        logEvent(type, action, StringDecoder.decode(15888), json)
        controller.openPrivacySheet(params)
    }

    private fun handleLockVisibility(
        type: EventType,
        action: EventTaskType,
        target: String?,
        value: Any?,
        vararg args: Any?,
    ) {
        // The event argument is consulted only when the task value converts to null; if both do,
        // the task is dropped with a warning.
        val locked = value.toBooleanOrDefault() ?: args.firstOrNull().toBooleanOrDefault()
        if (locked == null) {
            logWarning(type, action, StringDecoder.decode(66446))
            return
        }
        logEvent(type, action, StringDecoder.decode(66447), target, locked)
        controller.lockVisibility(target, locked)
    }

    private fun handleUnlockVisibility(type: EventType, action: EventTaskType, target: String?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        controller.unlockVisibility(target)
    }

    private fun handleRepeat(type: EventType, action: EventTaskType, target: String?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        controller.repeat(target)
    }

    private fun handleUnMute(type: EventType, action: EventTaskType, target: String?, vararg args: Any?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        // A missing first argument or a failed conversion passes null to the controller, for
        // example when onUnMute is called with null.
        controller.unMute(target, args.firstOrNull()?.toIntOrDefault())
    }

    private fun handleMute(type: EventType, action: EventTaskType, target: String?, vararg args: Any?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        controller.mute(target, args.firstOrNull()?.toIntOrDefault())
    }

    private fun handleShow(type: EventType, action: EventTaskType, target: String?, vararg args: Any?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        // For an OnClick event the first argument is the click value, so that integer reaches the
        // controller; events sent without arguments pass null.
        controller.show(target, args.firstOrNull()?.toIntOrDefault())
    }

    private fun handleHide(type: EventType, action: EventTaskType, target: String?, vararg args: Any?) {
        logEvent(type, action, StringDecoder.decode(66448), target)
        controller.hide(target, args.firstOrNull()?.toIntOrDefault())
    }

    // -------------
    // Helpers
    // -------------

    private fun firstNonEmpty(primary: Any?, vararg extra: Any?): String? {
        // Only null or empty strings fall through; a value of only spaces is returned as is, is
        // then rejected by the caller, and the event argument is not tried.
        val firstCandidate = primary?.toString()?.takeIf { !TextUtils.isEmpty(it) }
        if (firstCandidate != null) return firstCandidate
        // Only the first extra argument is considered, and it may still be null or empty, which
        // each caller checks.
        val secondCandidate = extra.firstOrNull()?.toString()
        return secondCandidate
    }

    private fun logWarning(type: EventType, action: EventTaskType, message: String?) {
        // The warning text combines decoded pieces with the event and task type and closes with a
        // literal parenthesis.
        val msg = "${StringDecoder.decode(66442)}$message${StringDecoder.decode(66443)}$type" +
            "${StringDecoder.decode(18)}$action)"
        Logger2.warning(StringDecoder.decode(18906), msg)
    }

    /**
     * Passing a null message selects the branch of logEvent that ignores params, so any params
     * given here are not logged.
     */
    private fun logEventOnly(type: EventType, action: EventTaskType, vararg params: Any?): Unit = logEvent(
        type = type,
        action = action,
        message = null,
        params = *params
    )

    /**
     * Logs the event when logging is enabled; [message] is a format applied to [params].
     */
    private fun logEvent(
        type: EventType,
        action: EventTaskType,
        message: String?,
        vararg params: Any?,
    ) {
        // Returning first skips all string decoding and formatting when logging is off, which
        // keeps dispatch cheap in that case.
        if (!Logger2.isEnabled()) return
        val tag = StringDecoder.decode(18906)
        val actionPrefix = StringDecoder.decode(66452)
        val ownerPrefix = StringDecoder.decode(66453)
        val eventPrefix = StringDecoder.decode(66454)
        if (message == null) {
            // Event key, owner id and action key are always logged in this order, with or without
            // a message.
            Logger2.info(tag, "$eventPrefix${type.key}$ownerPrefix$ownerId$actionPrefix${action.key}")
        } else {
            try {
                // The message is a format string, so a mismatch between its placeholders and
                // params, such as too few values, throws here.
                val params = String.format(message, *params)
                Logger2.info(
                    tag,
                    "$eventPrefix${type.key}$ownerPrefix$ownerId$actionPrefix${action.key}" +
                        "${StringDecoder.decode(1838)}$params)"
                )
            } catch (throwable: Throwable) {
                // Catching the format error means a logging problem never prevents the controller
                // call that follows logEvent in each handler.
                Logger2.error(throwable)
            }
        }
    }

}
