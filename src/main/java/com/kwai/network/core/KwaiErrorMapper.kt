/*
 * Maps status codes to KwaiError values. Codes 400, 500 and -1 come from errorMap. Any other code
 * above 1000000 maps to INTERNAL_ERROR, and the rest map to UNKNOWN.
 */
package com.kwai.network.core

import com.kwai.network.sdk.constant.KwaiError

object KwaiErrorMapper {
    val errorMap: HashMap<Int, KwaiError> = hashMapOf(
        400 to KwaiError.INVALID_REQUEST,
        500 to KwaiError.NETWORK_ERROR,
        -1 to KwaiError.NETWORK_ERROR
    )

    @JvmStatic
    fun resolveError(statusCode: Int, detail: String?): KwaiError {
        var mappitem = errorMap[statusCode]
        if (mappitem != null) {
            // Only the entry whose code equals INVALID_REQUEST's takes the detail, and a null or
            // empty detail leaves its message unchanged.
            if (mappitem.getCode() == KwaiError.INVALID_REQUEST.getCode()) {
                if (detail != null && detail.length > 0) {
                    mappitem.setMessage(detail)
                }
            }
            return mappitem
        } else {
            // The bound is strict: 1000001 gives INTERNAL_ERROR, while 1000000 gives UNKNOWN.
            if (statusCode > 1000000) {
                return KwaiError.INTERNAL_ERROR
            } else {
                return KwaiError.UNKNOWN
            }
        }
    }
}
