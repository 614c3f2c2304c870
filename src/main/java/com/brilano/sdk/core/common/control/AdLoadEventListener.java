package com.brilano.sdk.core.common.control;

/**
 * Listener of one load's events, handed from the format managers on the load's parameters; the
 * tree's callers only hand it on.
 */
public interface AdLoadEventListener {
}
