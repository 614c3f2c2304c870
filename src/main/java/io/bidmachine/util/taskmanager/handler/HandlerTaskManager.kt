package io.bidmachine.util.taskmanager.handler

import android.os.Handler
import io.bidmachine.util.taskmanager.CancelableTask

/** Runs tasks on a handler's thread. */
class HandlerTaskManager(val handler: Handler) {
    fun scheduleSafely(task: CancelableTask, delayMs: Long) {
        try {
            task.setCancel(false)
            handler.postDelayed(task, delayMs)
        } catch (ignore: Throwable) {
        }
    }

    fun cancel(task: CancelableTask) {
        task.setCancel(true)
        handler.removeCallbacks(task)
    }
}
