package com.moloco.sdk.internal.bidtoken

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** The background threads the bid token work runs on. */
internal object ExecutorDispatcher {
    private val dispatcher: CoroutineDispatcher by lazy {
        Executors.newCachedThreadPool { runnable -> Thread(runnable, "moloco-bidtoken").apply { isDaemon = true } }
            .asCoroutineDispatcher()
    }

    fun dispatcher(): CoroutineDispatcher = dispatcher
}
