package com.belrenor.filecache;

public final class StorageHolder {
    public static final DiskStorage INSTANCE = new DiskStorage();
}
