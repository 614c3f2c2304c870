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

    /** Before the ad's page loads (precache.LandingPageState.attach): the cached files are registered once, for an ad whose preload is on. */
    public void prepare(com.bytedance.sdk.openadsdk.core.model.AdModel ad) {
        if (ad != null && ad.isPreloadEnabled() && fileMap.isEmpty()) {
            init();
        }
    }

    /** How many cached files the ad's page may be served from (0 when it may not be served from the cache). */
    public int getCacheState(com.bytedance.sdk.openadsdk.core.model.AdModel ad) {
        return shouldIntercept(ad) ? fileMap.size() : 0;
    }

    /** The cached answer to a request of the ad's page (by the slot's code id and the ad's key), or null to load it. */
    public android.webkit.WebResourceResponse intercept(String codeId, String adKey, String url) {
        if (fileMap.isEmpty()) {
            return null;
        }
        return WebResourceCache.getInstance().interceptRequest(url);
    }
}
