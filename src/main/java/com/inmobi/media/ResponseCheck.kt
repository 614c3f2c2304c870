/*
 * Treats a response as successful when its status is 200–399 and it carries no error.
 */
package com.inmobi.media

object ResponseCheck {
    @JvmStatic
    fun isSuccessful(pe: NetworkResponse): Boolean {
        val httpCode = pe.statusCode()
        return httpCode in 200..399 && pe.error() == null
    }
}
