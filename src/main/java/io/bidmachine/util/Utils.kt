package io.bidmachine.util

import android.graphics.Color
import android.net.Uri

object Utils {
    @JvmStatic
    fun redToRatio(pixel: Int): Float = Color.red(pixel) / 255f

    @JvmStatic
    fun greenToRatio(pixel: Int): Float = Color.green(pixel) / 255f

    @JvmStatic
    fun blueToRatio(pixel: Int): Float = Color.blue(pixel) / 255f

    /** The url as a Uri when it parses with a scheme, else null. */
    @JvmStatic
    fun getValidUri(url: String?): Uri? = url?.let { Uri.parse(it) }?.takeIf { !it.scheme.isNullOrEmpty() }

    /** Runs [action] with [value] when it is not null. */
    @JvmStatic
    fun <T> ifNotNull(value: T?, action: Executable<T>) {
        if (value != null) action.execute(value)
    }
}
