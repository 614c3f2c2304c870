package io.bidmachine.rendering.internal.state

import io.bidmachine.rendering.internal.DispatcherProvider2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The state of one ad phase (the phase controller h runs it): it loads once, completes once
 * (loaded or failed), is shown once and then plays; its coroutines run in its own scope until it
 * is released. Each transition happens once, whatever thread asks.
 */
class PhaseState(private val tag: String, private val dispatchers: DispatcherProvider2) {

    private enum class Step { Idle, Loading, Loaded, Failed }

    private val step = AtomicReference(Step.Idle)
    private val shown = AtomicBoolean(false)
    private val played = AtomicBoolean(false)
    private val released = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main())

    /** Releases the phase: its running work is cancelled. */
    fun a() {
        released.set(true)
        scope.cancel()
    }

    /** Ends the load as loaded (true) or failed (false), also before it started; only the first end counts. */
    fun a(success: Boolean): Boolean {
        while (true) {
            val current = step.get()
            if (current != Step.Idle && current != Step.Loading) return false
            if (step.compareAndSet(current, if (success) Step.Loaded else Step.Failed)) return true
        }
    }

    /** Whether the phase has loaded. */
    fun b(): Boolean = step.get() == Step.Loaded

    /** Starts the load; false when it was started before. */
    fun c(): Boolean = step.compareAndSet(Step.Idle, Step.Loading)

    /** Whether visibility changes animate: only once the phase is shown. */
    fun d(): Boolean = shown.get()

    /** Whether the phase was released. */
    fun h(): Boolean = released.get()

    /** Marks the phase shown; only a loaded phase, and only once. */
    fun i(): Boolean = b() && !released.get() && shown.compareAndSet(false, true)

    /** Marks the phase played. */
    fun l() {
        played.set(true)
    }

    /** Whether a play shows the elements itself: once the phase was shown (its first show animates them). */
    fun m(): Boolean = shown.get()

    fun n(): DispatcherProvider2 = dispatchers

    fun o(): CoroutineScope = scope

    override fun toString(): String = "$tag: ${step.get()}"
}
