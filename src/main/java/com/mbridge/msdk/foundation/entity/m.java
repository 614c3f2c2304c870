package com.mbridge.msdk.foundation.entity;

/** A downloaded video's row (db.m): its file path (e), when it was stored (d) and its download state (b; 5 is done, as VideoDownloadTask's). */
public class m {
    private final String path;
    private final long time;
    private final int state;

    public m(String path, long time, int state) {
        this.path = path;
        this.time = time;
        this.state = state;
    }

    public int b() {
        return state;
    }

    public long d() {
        return time;
    }

    public String e() {
        return path;
    }
}
