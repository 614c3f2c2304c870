package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the SDK's core is ready (its init has finished); reports read it when they are built.
 */
public final class CoreStatus {

    public static final AtomicBoolean ready = new AtomicBoolean(false);
}
