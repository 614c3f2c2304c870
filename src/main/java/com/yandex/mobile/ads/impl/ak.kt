package com.yandex.mobile.ads.impl

import android.content.Context

/** A network request of the SDK: its address and settings; subclasses parse the answer. */
abstract class ak<T>(protected val context: Context, val url: String, val config: zk0) {
    abstract fun a(pc: pc1): uq1<T>

    open fun b(request: oi2): oi2 = request

    open fun e(): Map<String, String> = emptyMap()
}
