package com.kwai.network.library.neo2.rpn.util;

/** One map entry as the RPN engine hands it to a mapping expression: its key and its value. */
public class KeyValuePair<K, V> {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
