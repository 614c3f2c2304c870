package com.brilano.sdk.core.common.res.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's record of downloaded resources by uid. Written from DiskCache's cleanup, which drops
 * the record of each file it deletes; nothing in the tree registers a resource here yet.
 */
public final class ResourceRegistry {
    private static final ResourceRegistry INSTANCE = new ResourceRegistry();

    private final Map<String, String> paths = new ConcurrentHashMap<>();

    private ResourceRegistry() {
    }

    public static ResourceRegistry getInstance() {
        return INSTANCE;
    }

    public void remove(String uid) {
        paths.remove(uid);
    }
}
