/*
 * Base for tasks that supply a key and handle a result code with error text.
 */
package com.kwai.network.core

/**
 * Base class of task.
 */
abstract class AbstractTask(params: TaskParams) :
    BaseTask<TaskParams, TaskResult>(params) {
    abstract fun getKey(): String?
    abstract fun handle(result: Int, error: String)
}
