package com.kwai.network.core;

/** A view that takes children (CompositeRenderer adds a container node's built children to it). */
public interface ChildContainer<T extends BaseModel> {
    void addChild(AbstractAdView<?> child);
}
