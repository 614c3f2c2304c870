package com.brilano.sdk.core.common.control;

/**
 * Listener of one load, handed from the format managers through the load's parameters to its
 * result; the tree's callers only hand it on.
 */
public interface AdLoadListener {
}
