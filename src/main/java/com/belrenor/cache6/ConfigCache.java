/*
 * Holds a process-wide string-to-string config map that is tied to a key taken from the ad config.
 * shouldUpdate decides whether a fresh load is needed and records the chosen key in activeKey.
 * ConfigLoadCallback then commits that key, swaps in the parsed map and has ConfigWriteTask save
 * the raw text. CacheLoadTask and readConfigFile restore the key and the map from storage. The
 * object's monitor guards cachedKey and parsing, while fileLock keeps file reads and
 * ConfigWriteTask's writes from overlapping.
 */
package com.belrenor.cache6;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.FileUtils2;
import com.belrenor.device2.KeyCodec;
import com.belrenor.filecache.ResourceCache;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigCache {
    public static volatile ConfigCache instance;
    public String activeKey;
    public File cacheDir;
    /**
     * Key whose response is saved on disk; it is only read or written while holding this object's
     * monitor.
     */
    public String cachedKey;
    /**
     * Key of the last failed load; shouldUpdate returns false for it until the chosen key changes.
     */
    public String lastKey;
    public final String tag = StringDecoder.decode(5306);
    public final String defaultKey = KeyCodec.decode(StringDecoder.decode(32644));
    /**
     * While true, shouldUpdate always returns false; both load callbacks reset it to false.
     */
    public boolean disabled = false;
    public final Object fileLock = new Object();
    /**
     * Replaced as a whole map rather than mutated, so readers of this volatile field see either
     * the old map or the new one.
     */
    public volatile Map configMap = new HashMap();

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once the
     * instance is published.
     */
    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * Flattens only the top-level keys of a JSON object, turning each value into a string with
     * optString, so {"a":1,"b":"x"} yields {a="1", b="x"}. Empty input, or text that is not a JSON
     * object, yields an empty map.
     */
    public final synchronized HashMap parseConfig(String json) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(json)) {
            return hashMap;
        }
        try {
            JSONObject jSONObject = new JSONObject(json);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                hashMap.put(key, jSONObject.optString(key));
            }
        } catch (Throwable th) {
        }
        return hashMap;
    }

    /**
     * Null and empty values are both skipped, because TextUtils.isEmpty treats null as empty.
     */
    public final void addIfPresent(HashSet hashSet, String str) {
        String value = getConfigValue(str);
        if (!TextUtils.isEmpty(value)) {
            hashSet.add(value);
        }
    }

    /**
     * Returns "" when the map is null or empty, but null when the map has entries and the key is
     * absent.
     */
    public final String getConfigValue(String str) {
        Map map = this.configMap;
        if (map == null || map.isEmpty()) {
            return "";
        }
        return (String) this.configMap.get(str);
    }

    /**
     * Picks the key from config.reportUrl when a config exists and is not marked unused, otherwise
     * from defaultKey. It returns false when disabled, when there is no key, when the key last
     * failed, or when the key is already cached (reloading an empty map from disk). Otherwise it
     * records the key in activeKey and returns true.
     */
    public final boolean shouldUpdate() {
        if (this.disabled) {
            return false;
        }
        String str = "";
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        if (config != null && !config.unused) {
            str = config.reportUrl;
        }
        if (TextUtils.isEmpty(str)) {
            str = this.defaultKey;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.equals(this.lastKey, str)) {
            return false;
        }
        String storedKey;
        synchronized (this) {
            storedKey = this.cachedKey;
        }
        // Already cached for this key: only reload the map from disk when needed
        if (!TextUtils.isEmpty(storedKey) && TextUtils.equals(storedKey, str)) {
            if (this.configMap.isEmpty()) {
                this.configMap = readConfigFile();
            }
            return false;
        }
        // ConfigLoadCallback reads this field to know which key a response or failure belongs to.
        this.activeKey = str;
        return true;
    }

    /**
     * Takes this object's monitor, then fileLock. A missing file, an unreadable file or a read
     * error all become "", which parses to an empty map.
     */
    public final HashMap readConfigFile() {
        HashMap map;
        synchronized (this) {
            String fileName = StringDecoder.decode(32643);
            synchronized (this.fileLock) {
                String content = "";
                try {
                    File file = new File(this.cacheDir, fileName);
                    if (file.exists() && file.canRead()) {
                        content = FileUtils2.readFileText(file);
                    }
                } catch (Throwable th) {
                }
                map = parseConfig(content);
            }
        }
        return map;
    }

    /**
     * True only when the map has a non-empty URL for the key and ResourceCache reports a local
     * file path for that URL.
     */
    public final boolean containsAsset(String key) {
        Map map = this.configMap;
        boolean found = false;
        if (map != null && !map.isEmpty()) {
            String assetUrl = (String) this.configMap.get(key);
            if (TextUtils.isEmpty(assetUrl)) {
                return false;
            }
            if (ResourceCache.getInstance().localFilePath(assetUrl) != null) {
                found = true;
            }
        }
        return found;
    }
}
