package com.belrenor.bridge;

/**
 * What sends a template container's native events into its page (webbridge2.WebBridgeSender
 * implements it). Nothing in the tree calls it through this type, so it names no member yet.
 */
public interface BridgeEventSender {
}
