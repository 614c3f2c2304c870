package com.google.firebase.inject;

/**
 * Stand-in for Firebase's Provider (not served): hands out an instance on demand.
 */
public interface Provider<T> {
    T get();
}
