/*
 * Reports whether one fixed decoded string ends with another.
 */
package com.kwai.network.core

import com.StringDecoder
import kotlin.jvm.JvmStatic

object SuffixCheck {
    @JvmStatic
    fun matches(): Boolean = endsWithSuffix()

    fun endsWithSuffix(): Boolean =
        StringDecoder.decode(2779).endsWith(StringDecoder.decode(2780))
}
