/*
 * Decides whether a click event should reach the animation handler.
 */
package io.bidmachine.rendering.internal.animation

import com.SigL360
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.internal.event.EventFilter
import io.bidmachine.rendering.model.EventType

internal class ClickEventHandler(
    private val target: AnimationHandler,
    private val visibilityProbe: (() -> Int?)?
) : EventFilter {

    companion object {

        private val clickEvents = listOf(EventType.OnClick)
    }

    /**
     * Arguments must be an EventType followed by an Int element id, and anything else, including a
     * short list, returns false. Only OnClick passes. The result is true when either the probed id
     * or the clicked id has an animation. For example, if the probe returns 5 with an animation
     * and id 3 has none, the result is still true.
     */
    override fun matches(arguments: List<*>): Boolean {
        val eventType = arguments.getOrNull(0) as? EventType ?: return false
        val elementIdInt = arguments.getOrNull(1) as? Int ?: return false

        if (eventType !in clickEvents) return false
        // A null probe, a null result or -1 counts as no visible element.
        val isVisible = visibilityProbe?.invoke()
            ?.takeIf { it != -1 }
            ?.let { target.hasAnimation(it) }
            ?: false
        val isElementHandled = target.hasAnimation(elementIdInt)
        val canHandle = isVisible || isElementHandled
        Logger.d(
            SigL360.d(12427),
            "${SigL360.d(12424)}$canHandle${SigL360.d(12425)}$eventType${SigL360.d(12426)}$elementIdInt"
        )

        return canHandle
    }
}
