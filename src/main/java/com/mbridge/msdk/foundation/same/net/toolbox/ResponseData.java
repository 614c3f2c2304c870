package com.mbridge.msdk.foundation.same.net.toolbox;

import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

/** A server's raw answer: status, body, and what was recorded about the exchange. */
public class ResponseData {
    public final int statusCode;
    public final byte[] data;
    public final List<NetworkTrackEntry> trackEntries;

    public ResponseData(int statusCode, byte[] data, List<NetworkTrackEntry> trackEntries) {
        this.statusCode = statusCode;
        this.data = data;
        this.trackEntries = trackEntries;
    }
}
