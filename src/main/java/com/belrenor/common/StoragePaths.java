package com.belrenor.common;

// Log tags and folder names the SDK's storage and web code share.
public final class StoragePaths {
    public static final String TAG = "belrenor";
    public static final String root = "belrenor";
    public static final String rootDir = root + "/res";
    public static final String rootPath = root + "/cache";
    public static final String basePath = root + "/web";
    public static final String path = root + "/video";

    private StoragePaths() {
    }
}
