package io.bidmachine.util.taskmanager.coroutine

import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.SuspendCancellableTask
import io.bidmachine.util.taskmanager.TaskManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs tasks as coroutines of a scope. */
class CoroutineTaskManager(private val scope: CoroutineScope) : TaskManager {
    constructor(context: CoroutineContext) : this(CoroutineScope(context))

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
        job.invokeOnCompletion { jobs.remove(task, job) }
        true
    } catch (t: Throwable) {
        false
    }

    fun cancel(task: CancelableTask) {
        task.setCancel(true)
        jobs.remove(task)?.cancel()
    }

    override fun executeSafely(task: SuspendCancellableTask): Boolean = try {
        scope.launch {
            if (!task.isCanceled) task.runTask(coroutineContext)
        }
        true
    } catch (t: Throwable) {
        false
    }
}
