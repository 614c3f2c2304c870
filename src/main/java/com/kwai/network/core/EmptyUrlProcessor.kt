/*
 * Transformer that returns an empty string for any input; the host argument is neither stored nor
 * used.
 */
package com.kwai.network.core

class EmptyUrlProcessor(host: TaskResult?) : TextTransformer {
    override fun transform(url: String): String {
        return ""
    }
}
