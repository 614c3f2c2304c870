package com.bytedance.sdk.openadsdk.core;

/**
 * The lock that the SDK's lazily made singletons (RemoteSettings) share while they are built.
 */
public final class CoreLock {

    private CoreLock() {
    }
}
