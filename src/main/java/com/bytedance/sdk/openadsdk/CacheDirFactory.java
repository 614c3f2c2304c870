package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.File;

/**
 * Where the SDK keeps its caches: one root folder under the app's cache directory (its name is this helper's own
 * choice; none stands in the tree).
 */
public final class CacheDirFactory {

    /** The root cache folder's path, made if missing. */
    public static String getRootDir() {
        File root = new File(AppContext.getContext().getCacheDir(), "sdk_cache");
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /** The image cache folder, named by the caller, under the root; made if missing. */
    public static String getImageCacheDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A video cache folder of the SDK, by its type (0 the default one). */
    public static CacheDir getICacheDir(int type) {
        return new CacheDir(type);
    }

    /**
     * One video cache folder under the root (named by its type; the names are this class's own). It is the player's
     * listener (init.SdkInitializer): when the player settings change, the folder is made if missing.
     */
    public static final class CacheDir implements com.bykv.vk.openvk.video.core.api.listener.PlayerCallback {
        private final int type;

        CacheDir(int type) {
            this.type = type;
        }

        /** The folder's path, made if missing. */
        public String getRootDir() {
            return getImageCacheDir(type == 0 ? "video" : "video_" + type);
        }

        @Override
        public void onEvent() {
            getRootDir();
        }
    }
}
