package io.bidmachine.rendering.internal

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers an ad's event tracking and phases run on, taken from [DispatcherProvider]. */
class DispatcherProvider2 private constructor(private val provider: DispatcherProvider) {

    fun background(): CoroutineDispatcher = provider.backgroundDispatcher()

    /** The main thread, where a phase builds and changes its views. */
    fun main(): CoroutineDispatcher = provider.mainDispatcher()

    companion object {
        private val instance = DispatcherProvider2(DispatcherProvider.get())

        @JvmStatic
        fun getInstance(): DispatcherProvider2 = instance
    }
}
