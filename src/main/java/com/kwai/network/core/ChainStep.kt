package com.kwai.network.core

/**
 * The callback a [RequestChain] hands to each step: a step that ends (finish or finishWith) starts the
 * next one, and finishWithPair ends the chain with that pair.
 */
@Suppress("UNCHECKED_CAST")
class ChainStep<R>(
    chain: RequestChain<*, R>,
    callback: Callback<*, Response2<R>>,
    private val request: InitRequest,
    iterator: MutableIterator<*>
) : Callback<Payload, Response2<R>> {
    private val chain = chain as RequestChain<Payload, R>
    private val callback = callback as Callback<Payload, Response2<R>>
    private val iterator = iterator as MutableIterator<Handler2<Payload, R>?>

    override fun finish() {
        chain.dispatch(iterator, request, callback)
    }

    override fun finishWith(res: Response2<R>?) {
        chain.dispatch(iterator, request, callback)
    }

    override fun finishWithPair(first: Payload?, second: Response2<R>?) {
        callback.finishWithPair(first, second)
    }
}
