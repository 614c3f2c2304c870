package io.bidmachine.util.taskmanager

import kotlin.coroutines.CoroutineContext

/** A suspending task that can be called off; a called-off task does not start. */
abstract class SuspendCancellableTask {
    @Volatile
    var isCanceled: Boolean = false
        private set

    fun setCancel(cancel: Boolean) {
        isCanceled = cancel
    }

    abstract suspend fun runTask(context: CoroutineContext)
}
