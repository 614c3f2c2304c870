package com.kwai.network.core;

/**
 * What a player plays and how it caches it: the url and its cache key (a data source), or the
 * cache keys and mode that a new player gets from VideoPlayerFactory. Made by its Builder.
 */
public class ResultListener {
    public enum Mode {
        /** A data source without a cache key. */
        PLAIN,
        /** A data source cached under its key. */
        KEYED,
        /** The key holds a list of sources; BaseAdTask plays the first. */
        PERMANENT,
        SHORT
    }

    public static class Builder {
        public String source;
        public String key;
        public String primaryKey;
        public String secondaryKey;
        public Mode mode;
        public boolean cacheEnabled;
    }

    public final String source;
    public final String key;
    public final String primaryKey;
    public final String secondaryKey;
    public final Mode mode;
    public final boolean cacheEnabled;

    public ResultListener(Builder builder) {
        this.source = builder.source;
        this.key = builder.key;
        this.primaryKey = builder.primaryKey;
        this.secondaryKey = builder.secondaryKey;
        this.mode = builder.mode;
        this.cacheEnabled = builder.cacheEnabled;
    }
}
