package io.bidmachine.util.taskmanager

/** A task that can be called off before it runs. */
abstract class CancelableTask : Runnable {
    @Volatile
    var isCanceled: Boolean = false
        private set

    open fun setCancel(cancel: Boolean) {
        isCanceled = cancel
    }

    abstract fun runTask()

    override fun run() {
        if (!isCanceled) runTask()
    }
}
