package com.kwai.network.core

/**
 * How a step of the init chain ends: plainly, with its result, or with the chain's holder and a
 * result. [OnceCallback] lets only the first of the three through.
 */
interface Callback<in T, in R> {
    fun finish()

    fun finishWith(res: R?)

    fun finishWithPair(first: T?, second: R?)
}
