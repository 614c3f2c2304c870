/*
 * Template for request handlers: start wraps the result callback in a OnceCallback, stores it in
 * callback and passes it to doExecute. Subclasses supply doExecute and onError.
 */
package com.kwai.network.core

import android.util.Log

import com.StringDecoder

/**
 * Runs doExecute and turns anything it throws, except AssertionError, into a logged onError call
 * followed by a once-only finish() of resultCallback.
 */
abstract class SafeRequestHandler<T: Payload, O, R>(options: O? = null) : Handler2<T, R> {

    /**
     * Holds the wrapper from the latest start call; it stays null until start runs.
     */
    var callback: OnceCallback<T, Response2<R>>? = null

    override fun start(request: InitRequest, resultCallback: Callback<T, Response2<R>>) {
        Log.d(getTag(), StringDecoder.decode(49329))
        val callback = OnceCallback(resultCallback)
        this.callback = callback
        try {
            doExecute(request, callback)
        } catch (e: Throwable) {
            if (e is AssertionError) {
                // An AssertionError propagates with neither onError nor finish being called.
                throw e
            }
            Log.e(getTag(), StringDecoder.decode(49330) + e.toString())
            // A failing onError is only logged, so finish still runs.
            try {
                onError(e)
            } catch (e2: Throwable) {
                Log.e(getTag(), e2.toString())
            }
            callback.finish()
            return
        }
        // On success, start does not finish the callback; that is left to doExecute.
        Log.i(getTag(), this.getTag() + StringDecoder.decode(49331))
    }

    abstract fun doExecute(request: InitRequest, callback: OnceCallback<T, Response2<R>>)

    abstract fun onError(e: Throwable)
}
