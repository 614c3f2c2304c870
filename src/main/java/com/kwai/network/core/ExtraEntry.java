package com.kwai.network.core;

/** One extra value that CrashManager adds to every crash's parameters under its key. */
public class ExtraEntry {
    private final String key;
    private final Object json;

    public ExtraEntry(String key, Object json) {
        this.key = key;
        this.json = json;
    }

    public String getKey() {
        return key;
    }

    public Object getJson() {
        return json;
    }
}
