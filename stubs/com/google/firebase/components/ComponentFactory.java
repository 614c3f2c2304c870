package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentFactory (not served): builds a component from the container;
 * it carries the name that the tree's factories override.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
