package com.brilano.sdk.core.common.config2;

/**
 * An own ad item taken from the cache: the reporter tags its events by this type. Written from that
 * instanceof check; nothing in the tree creates one.
 */
public abstract class CachedItem extends BaseItem {
}
