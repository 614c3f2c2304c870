package io.bidmachine.util.taskmanager.coroutine

import io.bidmachine.util.taskmanager.CancelableTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs tasks as coroutines of a scope. */
class CoroutineTaskManager(private val scope: CoroutineScope) {
    private val jobs = ConcurrentHashMap<CancelableTask, Job>()

    fun executeSafely(task: CancelableTask): Boolean = try {
        val job = scope.launch {
            try {
                task.run()
            } finally {
                jobs.remove(task)
            }
        }
        jobs[task] = job
        true
    } catch (t: Throwable) {
        false
    }

    fun cancel(task: CancelableTask) {
        task.setCancel(true)
        jobs.remove(task)?.cancel()
    }
}
