package com.kwai.network.core;

/**
 * The SDK's one local debug server (LocalProxyStarter): made on the first start and marked started
 * once its socket was tried. Written from LocalProxyStarter's reads and writes.
 */
public final class LocalProxy {
    public static DebugRequestHandler server;
    public static boolean started;

    private LocalProxy() {
    }
}
