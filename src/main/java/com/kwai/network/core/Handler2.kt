package com.kwai.network.core

/** One step of the init chain: it runs on the chain's request and ends through the callback it is given. */
interface Handler2<T : Payload, R> {
    fun getTag(): String

    fun start(request: InitRequest, callback: Callback<T, Response2<R>>)
}
