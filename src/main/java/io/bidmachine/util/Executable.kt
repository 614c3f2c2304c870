package io.bidmachine.util

/** A callback that takes one value. */
fun interface Executable<T> {
    fun execute(arg: T)
}
