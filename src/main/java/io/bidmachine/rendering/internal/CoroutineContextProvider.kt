package io.bidmachine.rendering.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the engine's parallel computations run. */
class CoroutineContextProvider private constructor() {

    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default

    companion object {
        private val instance = CoroutineContextProvider()

        fun instance(): CoroutineContextProvider = instance
    }
}
