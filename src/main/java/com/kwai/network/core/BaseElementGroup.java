package com.kwai.network.core;

/**
 * An element group of a page (ElementGroup's base): the page's Container it animates and the
 * config its elements come from; start plays them, cancelAnimators stops them. Written from
 * ElementGroup.
 */
public abstract class BaseElementGroup<T> {
    public final Container target;
    public final T config;

    public BaseElementGroup(Container target, T config) {
        this.target = target;
        this.config = config;
    }

    public abstract boolean start();

    public abstract void cancelAnimators();
}
