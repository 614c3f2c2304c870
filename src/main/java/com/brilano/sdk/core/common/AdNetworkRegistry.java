package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.config2.AdCacheEntry;
import com.brilano.sdk.core.common.config2.CachedRequestInfo;
import com.brilano.sdk.core.common.control.AdInfoFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's per-placement registry: one PlacementAdManager per placement and format, the local
 * extras a caller set on a placement, the call stack of its last load (sent with the load's
 * request), the ads a rewarded or media video load holds under its request id, and the info of
 * the last ad shown.
 */
public final class AdNetworkRegistry {
    private static final AdNetworkRegistry INSTANCE = new AdNetworkRegistry();

    private final Map<String, PlacementAdManager> managers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> localExtras = new ConcurrentHashMap<>();
    private final Map<String, StackTraceElement[]> stackTraces = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> stackTraceJsons = new ConcurrentHashMap<>();
    private final Map<String, AdCacheEntry> entries = new ConcurrentHashMap<>();
    private final Map<String, CachedRequestInfo> cachedRequests = new ConcurrentHashMap<>();
    private final Map<String, AdInfoFactory> shownAdInfos = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();

    private AdNetworkRegistry() {
    }

    public static AdNetworkRegistry getInstance() {
        return INSTANCE;
    }

    private static String managerKey(String placementId, String format) {
        return placementId + "_" + format;
    }

    public PlacementAdManager find(String placementId, String format) {
        return managers.get(managerKey(placementId, format));
    }

    public PlacementAdManager getPlacementManager(String placementId, String format) {
        return find(placementId, format);
    }

    public PlacementAdManager getPlacementAdManager(String placementId, String format) {
        return find(placementId, format);
    }

    public void register(String placementId, String format, PlacementAdManager manager) {
        managers.put(managerKey(placementId, format), manager);
    }

    /** A placement is valid once a manager has been made for it in some format. */
    public boolean isPlacementValid(String placementId) {
        String prefix = placementId + "_";
        for (String key : managers.keySet()) {
            if (key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public void putLocalExtra(String placementId, Map<String, Object> extras) {
        localExtras.put(placementId, extras == null ? new HashMap<String, Object>() : new HashMap<>(extras));
    }

    /** The placement's local extras; an empty map when none were set. */
    public Map<String, Object> getParams(String placementId) {
        Map<String, Object> extras = localExtras.get(placementId);
        return extras != null ? extras : new HashMap<String, Object>();
    }

    public Map<String, Object> getCustomMap(String placementId) {
        return localExtras.get(placementId);
    }

    public void recordStackTrace(String placementId, StackTraceElement[] elements) {
        if (elements != null) {
            stackTraces.put(placementId, elements);
        }
    }

    public void recordStackTraceJson(String placementId, JSONObject json) {
        if (json != null) {
            stackTraceJsons.put(placementId, json);
        }
    }

    /** The call stack of the placement's last load, as JSON for its request. */
    public JSONObject getConfigJson(String placementId) {
        return stackTraceJsons.get(placementId);
    }

    public void put(String requestId, AdCacheEntry entry) {
        entries.put(requestId, entry);
    }

    public AdCacheEntry get(String requestId) {
        return entries.get(requestId);
    }

    public void remove(String requestId) {
        entries.remove(requestId);
    }

    public CachedRequestInfo getCachedRequestInfo(String placementId) {
        return cachedRequests.get(placementId);
    }

    public void removeCachedRequestInfo(String placementId) {
        cachedRequests.remove(placementId);
    }

    /**
     * The key a placement's cached ad is kept under in its manager: the cached request's key (the
     * manager keeps each load's result under its request id); the placement id without one.
     */
    public String getCachedAdKey(String placementId, String requestKey) {
        return requestKey != null && requestKey.length() > 0 ? requestKey : placementId;
    }

    public void putShownAdInfo(String placementId, AdInfoFactory info) {
        if (placementId != null && info != null) {
            shownAdInfos.put(placementId, info);
        }
    }

    /** One lock object per key, for work that must not run twice at once for the same key. */
    public Object lockFor(String key) {
        Object lock = locks.get(key);
        if (lock == null) {
            Object created = new Object();
            Object previous = locks.putIfAbsent(key, created);
            lock = previous != null ? previous : created;
        }
        return lock;
    }

    /** The placement's network block rule for bidding offers; nothing in the tree sets one, so null. */
    public com.brilano.sdk.core.common.config2.NetworkBlockRule getBlockRule(String placementId) {
        return null;
    }
}
