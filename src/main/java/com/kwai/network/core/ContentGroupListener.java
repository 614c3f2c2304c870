package com.kwai.network.core;

/**
 * An animation content that a key path reaches by its name: ViewUtils.collectMatchingItems adds
 * it to the matches when its name fits the key path at the current depth.
 */
public interface ContentGroupListener extends PathElement {
    String getName();
}
