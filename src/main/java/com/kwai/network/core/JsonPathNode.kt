package com.kwai.network.core

/** A value that resolves a path inside itself (and may accept writes at a path). */
interface JsonPathNode {
    fun getPath(path: String): Any?

    fun canSetPath(): Boolean

    fun setPath(path: String?, value: Any?)
}
