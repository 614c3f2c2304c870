package io.bidmachine.util.taskmanager.handler

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import io.bidmachine.util.taskmanager.CancelableTask

/** Runs tasks on a handler's thread. */
class HandlerTaskManager(val handler: Handler) {
    /** A manager on a thread of its own, at the given priority. */
    enum class Priority(private val threadPriority: Int) {
        Highest(Process.THREAD_PRIORITY_URGENT_DISPLAY);

        fun createByPriority(): HandlerTaskManager {
            val thread = HandlerThread("HandlerTaskManager-$name", threadPriority).apply { start() }
            return HandlerTaskManager(Handler(thread.looper))
        }
    }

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
