package com.bytedance.sdk.openadsdk.core.web.intercept;

import com.bytedance.sdk.openadsdk.precache.WebResourceCache;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The landing page resources that WebResourceCache keeps on disk, by name, for the SDK's WebViews to be served from.
 */
public class ResourceInterceptor {

    private static final ResourceInterceptor INSTANCE = new ResourceInterceptor();

    private final Map<String, String> fileMap = new ConcurrentHashMap<>();

    public static ResourceInterceptor getInstance() {
        return INSTANCE;
    }

    /** A resource's name to the path of its file. */
    public Map<String, String> getFileMap() {
        return fileMap;
    }

    /** Registers what the cache already holds; the cache then fetches what its saved config lists and is missing. */
    public void init() {
        WebResourceCache.getInstance().collectCachedFiles(fileMap);
    }

    /** The file a cache entry stands for: the entry itself, or the single file an unpacked archive folder holds. */
    public static File resolveFile(File file) {
        if (file != null && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length == 1) {
                return children[0];
            }
        }
        return file;
    }

    /** A cache entry was written again: it counts as fresh from now. */
    public static void onFileUpdated(File file) {
        touch(file);
    }

    /** A cache entry was kept for a new config: it counts as fresh from now. */
    public static void onFileReused(File file) {
        touch(file);
    }

    private static void touch(File file) {
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    /** Whether the ad's page may be served from the cached resources: the ad's preload is on and the cache holds files. */
    public boolean shouldIntercept(com.bytedance.sdk.openadsdk.core.model.AdModel ad) {
        return ad != null && ad.isPreloadEnabled() && !fileMap.isEmpty();
    }
}
