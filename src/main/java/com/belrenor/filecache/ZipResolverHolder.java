package com.belrenor.filecache;

public final class ZipResolverHolder {
    public static final ZipResolver INSTANCE = new ZipResolver();
}
