package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache7.CacheManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.params.AdParams2;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.device2.EncodeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import shared.text.TextJoin;

/**
 * Static helpers that decide whether an ad's creative counts as preloaded. The maps are static, so
 * keys and version levels are shared across the whole process.
 */
public abstract class PreloadHelper {

    public static final ConcurrentHashMap pendingTasks = new ConcurrentHashMap(3);

    // Preloaded cache keys
    public static final ConcurrentHashMap preloadedKeys = new ConcurrentHashMap(3);

    // Highest version level recorded per url
    public static final HashMap versions = new HashMap();

    /**
     * Returns cache key for preload task.
     */
    public static String buildCacheKey(int type, AdRequestInfo request, BaseAdData config) {
        // Key layout is id, separator, title, separator, type. With a request the request id
        // leads, otherwise the ad's reportUrl does, so one ad gives different keys with and
        // without a request. config must be non-null on both paths.
        String separator = StringDecoder.decode(638);
        if (request != null) {
            return TextJoin.join(new StringBuilder().append(request.requestId).append(separator), config.title, separator, type);
        } else {
            return TextJoin.join(new StringBuilder().append(config.reportUrl).append(separator), config.title, separator, type);
        }
    }

    /**
     * Checks if content is already cached on disk.
     */
    public static boolean hasCachedFile(int type, String url) {
        // An empty hash leaves no file name to build, so the url is reported as not cached instead
        // of probing a bare directory path.
        String hash = EncodeUtils.getCachedHash(url);
        CacheManager cm = CacheManager.getInstance();
        boolean empty = TextUtils.isEmpty(hash);
        if (empty) {
            return false;
        } else {
            String filePath = cm.getFilePath(type, hash);
            return new File(filePath).exists();
        }
    }

    /**
     * Checks if the fallback url is cached on disk.
     */
    public static boolean isCachedLocally(BaseAdData adData) {
        // Only the fallback url is checked, always in cache type 1. StreamCacheTask2 writes to
        // that same type under the same url hash.
        boolean empty = TextUtils.isEmpty(adData.fallbackUrl);
        if (empty) {
            return false;
        } else {
            String hash = EncodeUtils.getCachedHash(adData.fallbackUrl);
            CacheManager cm = CacheManager.getInstance();
            boolean empty2 = TextUtils.isEmpty(hash);
            if (!empty2) {
                String filePath = cm.getFilePath(1, hash);
                return new File(filePath).exists();
            }
            return false;
        }
    }

    /**
     * Determines whether preload should be triggered based on platform type,
     * cache state, version priority, and display type.
     */
    public static boolean shouldPreload(BaseAdData adData, int platformType, AdSettings2 settings) {

        // platformType is compared as its decimal string against decoded constants. Any value
        // matching none of them falls through to the final "allow".
        if (TextUtils.equals(String.valueOf(platformType), StringDecoder.decode(21))) {
            boolean needsPreload;

            // Step 1. Check primary url
            boolean noPrimaryUrl = TextUtils.isEmpty(adData.primaryUrl);
            // With a primary url present, the fallback cache is never consulted on this path.
            if (!noPrimaryUrl) {
                needsPreload = isWithinPriority(adData, settings);

                // Display type 3 also needs autoPreload == 1 or a hit in preloadedKeys or a
                // resolved file path.
                if (adData.getDisplayType() == 3) {
                    return needsPreload && (settings.autoPreload == 1 || isInPreloadedSet(adData));
                } else {
                    return needsPreload;
                }
            }

            // Step 2. Check materialKind or endcard count
            if (settings.materialKind == 1 || settings.endCardCount > 0) {
                // Step 3. Check fallback url
                boolean noFallbackUrl = TextUtils.isEmpty(adData.fallbackUrl);
                if (!noFallbackUrl) {
                    return isCachedLocally(adData);
                } else if (adData.getDisplayType() == 2 && settings.endCardCount == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            // Step 4. Check cache status
            return isCachedLocally(adData);
        }

        // Here the primary url only counts when autoDownload is 1. Otherwise display type 2 passes
        // at once, and everything else relies on the cached fallback.
        if (TextUtils.equals(String.valueOf(platformType), StringDecoder.decode(5286))) {
            boolean needsPreload;

            // Step 1. Check auto download enabled
            if (adData.autoDownload != 1 || TextUtils.isEmpty(adData.primaryUrl)) {
                // Fallback: check display type and cache
                if (adData.getDisplayType() == 2) {
                    return true;
                }
                needsPreload = isCachedLocally(adData);
            } else {
                // Step 2. Check version status
                needsPreload = isWithinPriority(adData, settings);
            }

            if (adData.getDisplayType() == 3) {
                return needsPreload && (settings.autoPreload == 1 || isInPreloadedSet(adData));
            } else {
                return needsPreload;
            }
        }

        {
            // For this constant, display type 2 always passes, and either priority or a cached
            // fallback is enough. Platform types matching no constant are always allowed.
            boolean needsPreload;

            if (TextUtils.equals(String.valueOf(platformType), StringDecoder.decode(704))) {
                // Step 1. Check display type
                if (adData.getDisplayType() == 2) {
                    return true;
                }
                // Step 2. Check version or cache
                boolean withinPriority = isWithinPriority(adData, settings);
                if (withinPriority) {
                    needsPreload = true;
                } else {
                    needsPreload = isCachedLocally(adData);
                }

                if (adData.getDisplayType() == 3) {
                    return needsPreload && (settings.autoPreload == 1 || isInPreloadedSet(adData));
                } else {
                    return needsPreload;
                }
            }

            // Fallback: allow preload for other types
            return true;
        }
    }

    /**
     * Checks if creative is ready to preload based on version or cache status.
     */
    public static boolean isReadyToPreload(BaseAdData adData, AdRequestInfo request) {
        if (adData == null) {
            return false;
        }

        // Step 1. Fetch latest status if unknown
        if (adData.lastState == -1) {
            // lastState -1 means unknown. When no usable ad params exist it is forced to 0, so
            // later calls skip this fetch.
            AdParams2 p = SdkCore.getInstance().getHandlers();
            if (p != null && p.isAvailable()) {
                p.fillDataFetchStatus(SdkCore.getInstance().appContext, adData, request);
            } else {
                adData.lastState = 0;
            }
        }

        // Step 2. Check preload status with the ad's own settings, else the request's
        AdSettings2 settings = request.extraInfo;
        // The ad's own settings take precedence, and request.extraInfo is used only when they are
        // null. request must be non-null here, although adData may be null.
        AdSettings2 config = adData.adRequest;
        if (config == null) {
            config = settings;
        }
        return shouldPreload(adData, request.platformType, config);
    }

    /**
     * Determines whether content has completed preload by comparing cached version
     * against required priority level.
     */
    public static boolean isWithinPriority(BaseAdData adData, AdSettings2 settings) {
        // Step 1. Read priority level from settings
        int requiredLevel = settings.preloadPriority;

        // Step 2. Get primary url
        String url = adData.primaryUrl;
        // An empty primary url fails before the level check, so it fails even when the required
        // level is 0.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Step 3. Check if cached version meets required level
        if (requiredLevel == 0) {
            // Level 0 means no minimum. The cache is not read and no video caching is triggered.
            return true;
        }

        FileCacheManager manager = FileCacheManager.getInstance();
        boolean belongToEventLane = false;
        // The cached version is read under the manager's monitor, and video caching runs after the
        // lock is released.
        synchronized (manager) {
            if (manager.getCachedVersion(url) >= requiredLevel) {
                belongToEventLane = true;
            }
        }

        // Step 4. Trigger video caching if the level is reached
        if (belongToEventLane) {
            MediaUtils.tryCacheVideo(adData, settings);
        }
        return belongToEventLane;
    }

    /**
     * Records the version level for a given creative url.
     * Keeps the highest version level seen so far.
     */
    public static void recordVersion(int level, String url) {
        // Keeps the maximum: recording 100 after 40 stores 100, and recording 40 after 100 leaves
        // 100. A failure records -1, which never lowers an entry but does create one for an unseen
        // url.
        Integer prevVal = (Integer) versions.get(url);
        if (prevVal == null || prevVal < level) {
            versions.put(url, Integer.valueOf(level));
        }
    }

    /**
     * Checks whether the given video ad data is present in preloadedKeys or has a cached resource path.
     */
    public static boolean isInPreloadedSet(BaseAdData adData) {
        if (adData == null) {
            return false;
        }

        // Step 1. Video type: check preloadedKeys and cached resource path
        if (adData.getDisplayType() == 3) {
            // A null request makes the key start with reportUrl.
            String videoKey = buildCacheKey(3, null, adData);
            boolean inPreloaded = preloadedKeys.containsKey(videoKey);
            if (inPreloaded) {
                return true;
            }

            AdSettings2 adRequest = adData.adRequest;
            // With noCache 1 or no adRequest, only preloadedKeys can make this true.
            if (adRequest != null && adRequest.noCache != 1) {
                String cachedPath = resolveFilePath(adData);
                return !TextUtils.isEmpty(cachedPath);
            }
        }

        return false;
    }

    /**
     * Resolves the cached file path for a given ad data.
     * Tries the ad's video key first and falls back to the remote config's key.
     */
    public static String resolveFilePath(BaseAdData adData) {
        // Never returns null; callers test the result with isEmpty.
        if (adData == null) {
            return "";
        }

        CacheManager cm = CacheManager.getInstance();
        AdSettings2 adRequest = adData.adRequest;
        // With no adRequest, the lookup uses an empty key.
        String filePath = cm.getResourcePath(adRequest != null ? adRequest.videoKey : "");
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        AdConfig2 remoteData = ConfigManager.getInstance().getConfig();
        if (remoteData == null || !remoteData.enabled) {
            return "";
        }

        String fallbackKey = remoteData.language;
        if (!TextUtils.isEmpty(fallbackKey)) {
            filePath = CacheManager.getInstance().getResourcePath(fallbackKey);
            if (!TextUtils.isEmpty(filePath)) {
                return filePath;
            }
        }

        return "";
    }
}
