package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentContainer (not served): looks up a component by its type.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
