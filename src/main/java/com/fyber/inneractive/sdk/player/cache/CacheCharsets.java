package com.fyber.inneractive.sdk.player.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the cache's entries are named and written in. */
public final class CacheCharsets {
    public static final Charset DEFAULT = StandardCharsets.US_ASCII;

    private CacheCharsets() {
    }
}
