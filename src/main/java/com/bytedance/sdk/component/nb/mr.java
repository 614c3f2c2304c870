package com.bytedance.sdk.component.nb;

/**
 * The builder's call listener (its scheduler); the bridge only checks whether one is set.
 */
public interface mr {
}
