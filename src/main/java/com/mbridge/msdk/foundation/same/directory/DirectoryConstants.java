package com.mbridge.msdk.foundation.same.directory;

/** The SDK's own folders. */
public enum DirectoryConstants {
    DATA_DIR, OMID_DIR, HTML, KV_STORE, CACHE_DIR, MRAID_DIR
}
