package com.brilano.sdk.core.common.config2;

/**
 * A load waiting on a placement's manager; the manager counts and drops the ones no longer valid.
 */
public interface PendingLoad {
    boolean isValid();
}
