package com.moloco.sdk.internal.utils

import kotlin.coroutines.AbstractCoroutineContextElement

/** Marks a coroutine as holding the mutex of its key, so a nested withLock does not lock again. */
class MutexContext(key: MutexKey) : AbstractCoroutineContextElement(key)
