package com.belrenor.actions;

import android.text.TextUtils;

import com.belrenor.cache7.CacheManager;
import com.belrenor.device2.EncodeUtils;

/**
 * Where a creative fetched into the SDK's file cache lies: the file of a url in a cache area, named
 * by the url's cached hash as the preload downloads (StreamCacheTask2) write it.
 */
public final class ViewSizeHelper {
    private static volatile ViewSizeHelper instance;

    public static ViewSizeHelper getInstance() {
        if (instance == null) {
            synchronized (ViewSizeHelper.class) {
                if (instance == null) {
                    instance = new ViewSizeHelper();
                }
            }
        }
        return instance;
    }

    /** The path of url's file in cache area type; "" for an empty url. */
    public static String resolve(int type, String url) {
        String hash = EncodeUtils.getCachedHash(url);
        return TextUtils.isEmpty(hash) ? "" : CacheManager.getInstance().getFilePath(type, hash);
    }
}
