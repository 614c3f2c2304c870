/*
 * Runs a renderer's perform call as a cancelable task, logging any throwable it raises instead of
 * letting it propagate out of runTask.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AnimatableView
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.util.taskmanager.CancelableTask

class RenderTask(private val renderer: AnimatableView) : CancelableTask() {

    override fun runTask() {
        try {
            renderer.perform()
        } catch (t: Throwable) {
            Logger.logError(t)
        }
    }
}
