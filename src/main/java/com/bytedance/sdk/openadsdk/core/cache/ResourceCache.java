package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.component.utils.CacheKeyUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The template pages' resource files, each under its address's cache key in the app's cache folder
 * (core.webview.TemplateWebViewClient serves a template's cached page and listed resources from it), with how often
 * a page's cached template was found. The folder's name is this class's own.
 */
public class ResourceCache {

    private static final ResourceCache INSTANCE = new ResourceCache();

    private final AtomicInteger hits = new AtomicInteger();
    private final AtomicInteger misses = new AtomicInteger();

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    /** Makes the folder. */
    public void init() {
        File dir = getDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public File getDir() {
        return AppContext.getContext() == null ? null : new File(AppContext.getContext().getCacheDir(), "template_resources");
    }

    /** The cached file of the address, or null. */
    public InputStream getStream(String url) {
        File dir = getDir();
        File file = dir == null ? null : new File(dir, CacheKeyUtils.fromUrl(url));
        try {
            return file != null && file.isFile() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void reportHit(boolean hit) {
        (hit ? hits : misses).incrementAndGet();
    }
}
