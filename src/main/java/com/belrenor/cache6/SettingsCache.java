/*
 * Manages two independent cached strings, a primary and a secondary, each tied to a key from the
 * ad config with a default key to fall back on. isActive and isActiveFlag decide, each for its own
 * slot, whether a new load is needed and store the chosen key as pending. SettingsLoadCallback and
 * SettingsFlagCallback commit the results, and SettingsLoadTask restores the stored keys and
 * values. Stored keys are read and written under the object's monitor, and file reads also hold
 * fileLock.
 */
package com.belrenor.cache6;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.FileUtils2;
import com.belrenor.device2.PrefsStore;
import com.belrenor.device2.KeyCodec;

import java.io.File;

public final class SettingsCache {
    public static volatile SettingsCache instance;
    /**
     * Key of the primary load in progress; SettingsLoadCallback commits it on success or copies it
     * to failedPrimaryKey on failure.
     */
    public volatile String pendingPrimaryKey;
    public volatile String primaryValue;
    public volatile String pendingSecondaryKey;
    public volatile String secondaryValue;
    public File cacheDir;
    public final String tag = StringDecoder.decode(5320);
    public final String defaultPrimaryKey = KeyCodec.decode(StringDecoder.decode(32654));
    public final String defaultSecondaryKey = KeyCodec.decode(StringDecoder.decode(32655));
    /**
     * While a busy flag is true, the matching check returns false; the callbacks reset both flags
     * to false.
     */
    public boolean primaryBusy = false;
    public boolean secondaryBusy = false;
    public final Object fileLock = new Object();
    /**
     * The stored keys are the last keys with a successful response, and the failed keys are the
     * last keys that failed. The empty initial values match no real key.
     */
    public String storedPrimaryKey = "";
    public String failedPrimaryKey = "";
    public String storedSecondaryKey = "";
    public String failedSecondaryKey = "";

    public static SettingsCache getInstance() {
        if (instance == null) {
            synchronized (SettingsCache.class) {
                if (instance == null) {
                    instance = new SettingsCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null context falls back to the SDK's application context.
     */
    public static void loadStoredSecondaryKey(SettingsCache settingsCache, Context context) {
        synchronized (settingsCache) {
            settingsCache.storedSecondaryKey = PrefsStore.getString(context == null ? SdkCore.getInstance().appContext : context, StringDecoder.decode(16943), StringDecoder.decode(32653));
        }
    }

    /**
     * Dereferences the config without a null check; both callers reach this only after finding a
     * non-null config.
     */
    public static boolean isEnabledByConfig() {
        return ConfigManager.getInstance().getConfig().displayMode == 1;
    }

    /**
     * Returns "" when the file in cacheDir is missing, unreadable, or fails to read. It takes the
     * monitor first, then fileLock.
     */
    public final String readFile(String str) {
        String content;
        synchronized (this) {
            synchronized (this.fileLock) {
                content = "";
                try {
                    File file = new File(this.cacheDir, str);
                    if (file.exists() && file.canRead()) {
                        content = FileUtils2.readFileText(file);
                    }
                } catch (Throwable th) {
                }
            }
        }
        return content;
    }

    /**
     * Returns true only when a primary load should start. A present, not-unused config must have
     * display mode 1, and its pageType is the key, with defaultPrimaryKey as fallback. The check
     * returns false for an empty key or the last failed key. On a match with the stored key it
     * refills an empty primaryValue from its file. With no config, display mode is not checked and
     * the default key is used.
     */
    public final boolean isActive() {
        if (this.primaryBusy) {
            return false;
        }
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        if (config != null && !config.unused) {
            if (!isEnabledByConfig()) {
                return false;
            }
        } else {
            SdkCore.getInstance();
        }
        String key = "";
        if (config != null && !config.unused) {
            key = config.pageType;
        }
        if (TextUtils.isEmpty(key)) {
            key = this.defaultPrimaryKey;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (TextUtils.equals(this.failedPrimaryKey, key)) {
            return false;
        }
        String storedKey;
        synchronized (this) {
            storedKey = this.storedPrimaryKey;
        }
        if (!TextUtils.isEmpty(storedKey) && TextUtils.equals(storedKey, key)) {
            if (TextUtils.isEmpty(this.primaryValue)) {
                this.primaryValue = readFile(StringDecoder.decode(32651));
            }
            return false;
        }
        // The matching callback reads this once the load completes.
        this.pendingPrimaryKey = key;
        return true;
    }

    /**
     * The same decision steps as isActive, for the secondary slot, using config.sdkVersion with
     * defaultSecondaryKey as fallback.
     */
    public final boolean isActiveFlag() {
        if (this.secondaryBusy) {
            return false;
        }
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        if (config != null && !config.unused) {
            if (!isEnabledByConfig()) {
                return false;
            }
        } else {
            SdkCore.getInstance();
        }
        String key = "";
        if (config != null && !config.unused) {
            key = config.sdkVersion;
        }
        if (TextUtils.isEmpty(key)) {
            key = this.defaultSecondaryKey;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (TextUtils.equals(this.failedSecondaryKey, key)) {
            return false;
        }
        String storedKey;
        synchronized (this) {
            storedKey = this.storedSecondaryKey;
        }
        if (!TextUtils.isEmpty(storedKey) && TextUtils.equals(storedKey, key)) {
            if (TextUtils.isEmpty(this.secondaryValue)) {
                this.secondaryValue = readFile(StringDecoder.decode(32652));
            }
            return false;
        }
        this.pendingSecondaryKey = key;
        return true;
    }
}
