/*
 * Runs show and hide animations on views that are found through animatable items and slots.
 * prepare builds an animator with AnimatorFactory, stores it in handlers under the view's id and
 * applies the entry state. The animate methods later look the animator up by that id and run it,
 * while cancel and release remove and cancel animators. Each public method launches on the main
 * dispatcher in the given scope, and the view lookup and layout wait switch to the background
 * dispatcher. A view must be prepared before it is animated, or its callbacks fire at once with no
 * animation.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.internal.AnimatableItem
import io.bidmachine.rendering.internal.AnimatableView
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.util.awaitLayout
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AnimationController(
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider
) : AnimationHandler {

    // Animators keyed by the id of the view they drive
    private val handlers = ConcurrentHashMap<Int, ElementAnimator>()

    /**
     * The caller suspends until the view's layout wait returns, so applyImmediate or animate only
     * runs afterwards.
     */
    private suspend fun awaitLayout(view: View) = withContext(dispatchers.backgroundDispatcher()) {
        view.awaitLayout()
    }

    /**
     * A null result makes every caller skip the work entirely, including the onStart and onEnd
     * callbacks.
     */
    private suspend fun AnimatableView.loadView(): View? = withContext(dispatchers.backgroundDispatcher()) {
        findView()
    }

    private suspend fun AnimatableItem.loadView(): View? = withContext(dispatchers.backgroundDispatcher()) {
        findView()
    }

    suspend fun attachHandler(
        view: View,
        handler: ElementAnimator,
        entryType: AnimationEventType,
        syncLayout: Boolean
    ) {
        // The handler is stored before the layout wait, so a run for the same id that arrives
        // meanwhile already finds it. A second view with the same id replaces the earlier entry.
        handlers[view.id] = handler
        if (syncLayout) awaitLayout(view)
        handler.applyImmediate(view, entryType)
    }

    suspend fun runHandler(
        view: View,
        type: AnimationEventType,
        isView: Boolean,
        syncLayout: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        val handler = handlers[view.id]
        if (handler == null) {
            // Nothing to animate: still report start and end
            onStart?.run()
            onEnd?.run()
            return
        }
        if (syncLayout) awaitLayout(view)
        handler.animate(view, type, onStart, onEnd, isView)
    }

    suspend fun runHandlerWithExit(
        view: View,
        type: AnimationEventType,
        isView: Boolean,
        syncLayout: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        // Differs from runHandler only by the applyImmediate step before animate.
        val handler = handlers[view.id]
        if (handler == null) {
            onStart?.run()
            onEnd?.run()
            return
        }
        if (syncLayout) awaitLayout(view)
        // Put the view into the initial state of the event before animating it
        handler.applyImmediate(view, type)
        handler.animate(view, type, onStart, onEnd, isView)
    }

    suspend fun stopAnimation(view: View) {
        // Removing the entry means hasAnimation then returns false for this id, and a later run
        // takes the no-handler path and fires both callbacks immediately.
        handlers.remove(view.id)?.cancel()
    }

    override fun release() {
        scope.launch(dispatchers.mainDispatcher()) {
            // Every stored animator is cancelled before the map is emptied.
            handlers.forEach { entry -> entry.value.cancel() }
            handlers.clear()
        }
    }

    override fun cancel(item: AnimatableView) {
        scope.launch(dispatchers.mainDispatcher()) {
            item.loadView()?.let { stopAnimation(it) }
        }
    }

    override fun animate(
        item: AnimatableView,
        type: AnimationEventType,
        isView: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?
    ) {
        scope.launch(dispatchers.mainDispatcher()) {
            // Items use the variant that resets the entry state first, and the item decides
            // whether to wait for layout.
            item.loadView()?.let { runHandlerWithExit(it, type, isView, item.isLayoutSyncRequired(), onStart, onEnd) }
        }
    }

    override fun prepare(
        item: AnimatableView,
        isView: Boolean,
        entryType: AnimationEventType
    ) {
        scope.launch(dispatchers.mainDispatcher()) {
            item.loadView()?.let {
                val handler = AnimatorFactory.createElementAnimator(item.animationSpec(), isView)
                attachHandler(it, handler, entryType, item.isLayoutSyncRequired())
            }
        }
    }

    override fun cancel(slot: AnimatableItem) {
        scope.launch(dispatchers.mainDispatcher()) {
            slot.loadView()?.let { stopAnimation(it) }
        }
    }

    override fun prepare(slot: AnimatableItem, entryType: AnimationEventType) {
        scope.launch(dispatchers.mainDispatcher()) {
            slot.loadView()?.let {
                val handler = AnimatorFactory.createPhaseAnimator(slot.animationSpec())
                // Slots always wait for layout, unlike items, which decide through
                // isLayoutSyncRequired.
                attachHandler(it, handler, entryType, true)
            }
        }
    }

    override fun animate(
        slot: AnimatableItem,
        type: AnimationEventType,
        isView: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?
    ) {
        scope.launch(dispatchers.mainDispatcher()) {
            // Slot animations run from the view's current state, without applyImmediate.
            slot.loadView()?.let { runHandler(it, type, isView, true, onStart, onEnd) }
        }
    }

    override fun hasAnimation(id: Int): Boolean {
        // Returns false both for an unknown id and for a registered animator that is not running.
        return handlers[id]?.isRunning == true
    }

    override fun animateContent(
        item: AnimatableView,
        type: AnimationEventType,
        isView: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?
    ) {
        scope.launch(dispatchers.mainDispatcher()) {
            // Unlike animate, this does not reapply the entry state, so the content animates from
            // wherever it currently is.
            item.loadView()?.let { runHandler(it, type, isView, item.isLayoutSyncRequired(), onStart, onEnd) }
        }
    }
}
