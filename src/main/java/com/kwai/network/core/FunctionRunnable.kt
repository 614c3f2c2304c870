package com.kwai.network.core

/** A Kotlin function as a Runnable, for the executors. */
class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
