package com.kwai.network.core

/** A server answer's envelope: its code, its message and the parsed data. */
class ResponseWrapper<T> {
    @JvmField
    var code: Int = 0

    @JvmField
    var message: String? = null

    @JvmField
    var result: T? = null
}
