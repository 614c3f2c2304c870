package io.bidmachine.rendering.internal.animation

import android.view.View
import android.view.ViewPropertyAnimator
import com.SigL360
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.util.Tag
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one ViewPropertyAnimator at a time for a view. _isRunning is set when an animation starts
 * and cleared on a normal end or on cancel.
 */
internal class ElementAnimator(
    private val tag: Tag,
    private val animatorFactory: PropertyAnimatorFactory,
    private val animationCallbacks: AnimationCallback
) {

    val isRunning: Boolean get() = _isRunning.get()

    private val _isRunning = AtomicBoolean(false)
    private var currentAnimation: ViewPropertyAnimator? = null

    /**
     * Listeners are cleared along with the cancel. ViewPropertyAnimator does not run withEndAction
     * actions for a cancelled animation, so the cancelled call's onEnd is never invoked.
     */
    fun cancel() {
        Logger.d(tag, SigL360.d(98316))
        with(currentAnimation) {
            this?.cancel()
            this?.setListener(null)
            this?.setUpdateListener(null)
        }
        currentAnimation = null
        _isRunning.set(false)
    }

    /**
     * Sets the callback's initial state for this event type with no animation.
     */
    fun applyImmediate(view: View, type: AnimationEventType) {
        val viewTransform = animationCallbacks.getInitialState(view, type)
        view.applyState(viewTransform)
        Logger.d(tag, "${SigL360.d(98317)}$type${SigL360.d(98318)}$viewTransform")
    }

    /**
     * onStart always runs first, even when the call is skipped, and every early return still calls
     * onEnd. If an animation is running and force is false, the call is ignored. With force, the
     * running one is cancelled and replaced. Its onEnd is lost, as described at cancel.
     */
    fun animate(view: View?, type: AnimationEventType, onStart: Runnable?, onEnd: Runnable?, force: Boolean) {
        onStart?.run();
        if (view == null) {
            Logger.d(tag, "${SigL360.d(98319)}$type${SigL360.d(98320)}")
            onEnd?.run()
            return
        }
        if (isRunning && !force) {
            Logger.d(tag, "${SigL360.d(98324)}$type")
            onEnd?.run()
            return
        }
        if (isRunning) cancel()
        val endState = animationCallbacks.getTargetState(view, type)
        val animation = animatorFactory.createAnimator(view, type, endState)
        if (animation == null) {
            // No animation params for this event type: apply the end state at once
            view.applyState(endState)
            Logger.d(tag, "${SigL360.d(98322)}$type${SigL360.d(98321)}$endState")
            onEnd?.run()
            return
        }
        Logger.d(tag, "${SigL360.d(98323)}$type${SigL360.d(98321)}$endState")
        _isRunning.set(true)
        // onEnd is bound into the end action, so it runs when this animation finishes normally.
        currentAnimation = animation.withEndAction { onAnimationEnd(onEnd) }
        currentAnimation?.start()
    }

    private fun onAnimationEnd(onEnd: Runnable?) {
        _isRunning.set(false)
        onEnd?.run()
    }

    /**
     * Only alpha and the two translations are applied; other view properties stay as they are.
     */
    private fun View.applyState(callback: ViewTransform) {
        alpha = callback.alpha
        translationX = callback.translationX
        translationY = callback.translationY
    }
}
