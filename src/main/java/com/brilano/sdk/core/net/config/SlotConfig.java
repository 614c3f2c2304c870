package com.brilano.sdk.core.net.config;

/**
 * A bid's slot settings. BidResponse holds one in its public slotConfig field, but nothing in the
 * tree fills or reads it, so it has no members.
 */
public class SlotConfig {
}
