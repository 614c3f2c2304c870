package io.bidmachine.rendering.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The engine's dispatchers: background and work off the main thread, layout and main on it. */
class DispatcherProvider private constructor() {

    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun workDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun layoutDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    companion object {
        private val instance = DispatcherProvider()

        @JvmStatic
        fun get(): DispatcherProvider = instance
    }
}
