package com.kwai.network.core;

import java.io.File;

/** The directory of a crash's in-memory extras that the crash parsers clear after each report; none by default. */
public final class MemoryCache {
    public static File cacheDir;

    private MemoryCache() {
    }
}
