package io.bidmachine.util.taskmanager

/** Runs the engine's suspending tasks. */
interface TaskManager {
    fun executeSafely(task: SuspendCancellableTask): Boolean
}
