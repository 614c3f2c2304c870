/*
 * Carries an optional error message; toString prints null when none is set.
 */
package com.moloco.sdk.internal.error

import com.StringDecoder

data class ErrorInfo(
    val message: String? = null,
) {
    override fun toString(): String = "${StringDecoder.d(50045)}$message)"
}
