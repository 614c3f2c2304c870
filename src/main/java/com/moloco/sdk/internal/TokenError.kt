package com.moloco.sdk.internal

/** A failure with its message and its numeric code. */
data class TokenError(val message: String, val code: Int)
