package com.kwai.network.core

/** A map holding at most [maxSize] entries; a put beyond that drops the least recently used one. */
class LruCache2<K, V>(private val maxSize: Long) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
