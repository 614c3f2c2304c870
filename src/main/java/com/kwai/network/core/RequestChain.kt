/*
 * Runs a list of handlers in order for one request and itself implements Handler2. start records
 * the request and begins dispatch with a fresh iterator; each dispatch step stores the next
 * handler in nextHandler and runs it through the worker pool when an executor is set and the pool
 * is enabled, otherwise on the calling thread. The handler receives a ChainStep built from this
 * chain, the callback, the request and the iterator. With no handlers left, the callback gets the
 * stored request's holder and the chain is cleared.
 */
package com.kwai.network.core

import android.util.Log
import com.StringDecoder
import java.util.LinkedList

class RequestChain<T : Payload, R>(executor: Executor2?) : Handler2<T, R> {
    private val handlers: MutableList<Handler2<T, R>?> = LinkedList<Handler2<T, R>?>()

    private var context: InitRequest? = null

    override fun getTag(): String {
        return StringDecoder.decode(49322)
    }

    private var nextHandler: Handler2<T, R>? = null

    val executor: Executor2?

    init {
        this.executor = executor
    }

    @Volatile
    var running: Boolean = false

    fun addHandler(handler: Handler2<T, R>?) {
        if (handler != null) {
            handlers.add(handler)
        }
    }

    override fun start(context: InitRequest, callback: Callback<T, Response2<R>>) {
        this.context = context
        dispatch(handlers.iterator(), context, callback)
    }

    fun dispatch(
        ite: MutableIterator<Handler2<T, R>?>,
        adRequest: InitRequest,
        callback: Callback<T, Response2<R>>
    ) {
        if (ite.hasNext()) {
            // run reads nextHandler instead of taking the handler as a parameter, so the field
            // must be assigned before run is called or submitted.
            nextHandler = ite.next()
            val executor = this.executor
            if (executor != null) {
                val function: () -> Unit = {
                    run(adRequest, callback, ite)
                }
                // Run on the worker pool when it is enabled, otherwise inline
                if (WorkerPool.isEnabled()) {
                    WorkerPool.executor.submit(FunctionRunnable(function))
                } else {
                    function.invoke()
                }
            } else {
                run(adRequest, callback, ite)
            }
        } else {
            callback.finishWithPair(context?.holder as T?, null)
            val holder = adRequest.holder
            if (holder != null) {
                holder.first = null
                holder.second = null
            }

            // After clearing, a later start on this chain finds no handlers and finishes at once.
            handlers.clear()
        }
    }

    fun run(
        adRequest: InitRequest,
        callback: Callback<T, Response2<R>>,
        ite: MutableIterator<Handler2<T, R>?>
    ) {
        Log.d(
            getTag(),
            StringDecoder.decode(49323) + if (executor != null) WorkerPool.isEnabled() else null
        )
        val handler = nextHandler
        if (handler != null) {
            handler.start(adRequest, ChainStep<R>(this, callback, adRequest, ite))
        }
    }
}
