/*
 * Defines a throwable ad failure that carries a numeric code; the companion constants are the
 * codes used with it.
 */
package com.jalrilio.duanju.longvideo.ad

class AdException(
    val code: Int,
    message: String
) : Exception(message) {
    companion object {
        const val ERROR_NETWORK_TIMEOUT = 1001
        const val ERROR_LOAD_FAILED = 1002
        const val ERROR_VERIFY_FAILED = 1003
        const val ERROR_FREQUENCY_CAPPED = 1004
        const val ERROR_AD_NOT_READY = 1005
    }
}
