/*
 * Returns an empty string for every text, whether or not it equals the one decoded value singled
 * out in the match.
 */
package com.kwai.network.core

import com.StringDecoder

class NoOpTextTransformer(componentPropertyProvider: AdInfoProvider?) : TextTransformer {
    override fun transform(text: String): String {
        // every input maps to an empty string
        val stringDecoder = when (text) {
            StringDecoder.decode(81281) -> ""
            else -> ""
        }
        return stringDecoder
    }
}
