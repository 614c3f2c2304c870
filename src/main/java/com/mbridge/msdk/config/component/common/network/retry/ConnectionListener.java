package com.mbridge.msdk.config.component.common.network.retry;

/**
 * A connection's retry policy (RetryManager): told to try again after a failed attempt, and to
 * release itself once an attempt has succeeded.
 */
public interface ConnectionListener {

    void onRetry();

    void onRelease();
}
