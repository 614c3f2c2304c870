package io.bidmachine.rendering.internal

import io.bidmachine.util.SafeRunnable

/** A [SafeRunnable] over a block. */
class m(private val block: () -> Unit) : SafeRunnable {
    override fun onRun() = block()
}
