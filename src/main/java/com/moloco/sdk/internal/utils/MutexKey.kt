/*
 * Serves as a coroutine-context key built from a Mutex, so keys for the same mutex compare equal.
 */
package com.moloco.sdk.internal.utils

import com.StringDecoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

data class MutexKey(val mutex: Mutex) : CoroutineContext.Key<MutexContext> {
    override fun toString(): String = "${StringDecoder.decode(97082)}${mutex})"
}
