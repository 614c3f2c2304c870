package com.kwai.network.core

import android.util.Log
import com.StringDecoder

/**
 * Wrapper around the [Callback] that forwards only the first of finish(), finishWith()
 * or finishWithPair() to the wrapped callback; any later operation is only logged.
 *
 */
class OnceCallback<T, R>(@JvmField val delegate: Callback<T, R>) : Callback<T, R> {
    /**
     * One flag is shared by all three methods, so whichever runs first blocks the other two.
     * Volatile makes the write visible to other threads.
     */
    @JvmField
    @Volatile
    var called = false
    @JvmField
    val tag: String = Logger4.formatTag(StringDecoder.decode(49325))

    /**
     * Calls finish() on encapsulated object only if it hasn't called yet and sets 'called' flag
     * to true. Otherwise exits without performing any operation.
     */
    override fun finish() {
        if (called) {
            Log.d(tag, StringDecoder.decode(49326))
            return
        }
        // The flag is set before delegating, so a call made from inside the delegate, or a
        // delegate that throws, still counts as the single call.
        called = true
        delegate.finish()
    }

    /**
     * Calls finishWith() on encapsulated object only if it hasn't called yet and sets 'called' flag
     * to true. Otherwise exits without performing any operation.
     */
    override fun finishWith(res: R?) {
        if (called) {
            Log.d(tag, StringDecoder.decode(49327))
            return
        }
        called = true
        delegate.finishWith(res)
    }

    /**
     * Calls finishWithPair() on encapsulated object only if it hasn't called yet and sets 'called' flag
     * to true. Otherwise exits without performing any operation.
     */
    override fun finishWithPair(
        first: T?,
        second: R?
    ) {
        if (called) {
            Log.d(tag, StringDecoder.decode(49328))
            return
        }
        called = true
        delegate.finishWithPair(first, second)
    }
}
