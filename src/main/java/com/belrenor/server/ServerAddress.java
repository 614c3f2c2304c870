package com.belrenor.server;

/** Where an upload socket connects: the host and port of the ad config (SocketClient.connect). */
public final class ServerAddress {
    public final String host;
    public final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
