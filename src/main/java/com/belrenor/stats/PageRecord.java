package com.belrenor.stats;

// One cached page row: its url, kind, when it was stored, its body, state and load time.
public final class PageRecord {
    public String url;
    public int type;
    public long time;
    public String data;
    public int status;
    public long duration;
}
