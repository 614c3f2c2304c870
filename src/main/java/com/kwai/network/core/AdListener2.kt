package com.kwai.network.core

/** Hears the data that one request loaded. */
fun interface AdListener2<T> {
    fun onLoaded(data: T)
}
