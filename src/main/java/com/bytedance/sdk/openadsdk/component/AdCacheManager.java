package com.bytedance.sdk.openadsdk.component;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CacheDirFactory;

import java.io.File;

/**
 * The cache of preloaded ads, with its folder under the SDK's cache root (the folder name is this class's own). The
 * ad server's load is not in the tree, so a preload fetches nothing (a plain stand-in).
 */
public final class AdCacheManager {

    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public File getCacheDir() {
        File dir = new File(CacheDirFactory.getRootDir(), "ad_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Makes the cache folder. */
    public void init() {
        getCacheDir();
    }

    public void preload(AdSlot slot) {
        // the ad server's load for the slot would start here
    }
}
