package com.mbridge.msdk.tracker.network;

/** One named value recorded about a network exchange. */
public class NetworkTrackEntry {
    private final String name;
    private final String value;

    public NetworkTrackEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
