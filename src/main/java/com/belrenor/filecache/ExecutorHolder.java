package com.belrenor.filecache;

public final class ExecutorHolder {
    public static final CacheExecutor INSTANCE = new CacheExecutor();
}
