package com.mbridge.msdk.tracker.network;

/** The raw answer of a server: status and body. */
public class NetworkResponse2 {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse2(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
