/*
 * Holds two values of one type with value-style equals, hashCode and toString. equals accepts only
 * an androidx Pair and matches when both members are equal or both null. hashCode XORs the
 * members' hashes, counting null as 0.
 */
package com.kwai.network.core;

import androidx.core.util.Pair;

import com.StringDecoder;

public   class TypedPair<T> {
    public   T first;
    public    T second;
    @Override public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        Object otherFirst = p.first;
        if (otherFirst == first || otherFirst != null && otherFirst.equals(first)) {
            Object otherSecond = p.second;
            return otherSecond == second || otherSecond != null && otherSecond.equals(second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so swapping first and second yields the same hash.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }

    @Override public String toString() {
        return StringDecoder.d(30718) + first + StringDecoder.d(823) + second + StringDecoder.d(1140);
    }
}
