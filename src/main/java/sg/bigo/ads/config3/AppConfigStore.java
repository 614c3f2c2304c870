/*
 * Keeps in-memory copies of four string settings and one int switch stored in per-package shared
 * preferences reached through AdPrefs. register must run first. It stores the application context
 * and attaches a listener that reloads the matching cached field whenever one of the five tracked
 * keys changes. The plain getters read lazily from AdPrefs only while a cached string is empty and
 * a context is registered. The For variants read straight from preferences for the given context
 * when TypedPrefs is initialized; otherwise they return the cache.
 */
package sg.bigo.ads.config3;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.prefs.TypedPrefs;

public final class AppConfigStore {
    private static Context appContext;
    private static String cachedAppId = "";
    private static String cachedHostId = "";
    private static String cachedDeviceId = "";
    private static String cachedRegion = "";
    private static int cachedSwitch;
    private static boolean enabled = true;
    /**
     * Runs on each preference change. Empty keys and keys outside the tracked five leave every
     * cache untouched.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            if (StringUtils2.isEmpty(str)) {
                return;
            }
            // 65535 marks an unmatched key. The hashCode switch picks a candidate and equals
            // confirms it, since different strings can share a hash.
            char keyIndex = 65535;
            switch (str.hashCode()) {
                case -2004976699:
                    if (str.equals(StringDecoder.decode(15540))) {
                        keyIndex = 0;
                    }
                    break;
                case -464306296:
                    if (str.equals(StringDecoder.decode(41640))) {
                        keyIndex = 1;
                    }
                    break;
                case 83641339:
                    if (str.equals(StringDecoder.decode(10667))) {
                        keyIndex = 2;
                    }
                    break;
                case 1218895378:
                    if (str.equals(StringDecoder.decode(15538))) {
                        keyIndex = 3;
                    }
                    break;
                case 1450203731:
                    if (str.equals(StringDecoder.decode(15539))) {
                        keyIndex = 4;
                    }
                    break;
            }
            // Each matched key reloads only its own field from the changed preferences and then
            // calls enable, so any external change to a tracked key turns the flag back on after
            // disable.
            if (keyIndex == 0) {
                AppConfigStore.loadAppId(sharedPreferences);
                AppConfigStore.enable();
                return;
            }
            if (keyIndex == 1) {
                AppConfigStore.loadDeviceId(sharedPreferences);
                AppConfigStore.enable();
            } else {
                if (keyIndex == 2) {
                    AppConfigStore.loadSwitch(sharedPreferences);
                    AppConfigStore.enable();
                    return;
                }
                if (keyIndex == 3) {
                    AppConfigStore.loadRegion(sharedPreferences);
                } else {
                    if (keyIndex != 4) {
                        return;
                    }
                    AppConfigStore.loadHostId(sharedPreferences);
                }
                AppConfigStore.enable();
            }
        }
    };

    /**
     * Only clears the flag read by isEnabled; the getters, the loaders and the listener keep
     * working regardless.
     */
    public static void disable() {
        enabled = false;
    }

    public static boolean enable() {
        enabled = true;
        return true;
    }

    public static String getAppId() {
        // Before register, the empty default is returned. An empty stored value triggers a fresh
        // preference read on every call, because the cache stays empty.
        if (StringUtils2.isEmpty(cachedAppId) && isRegistered()) {
            cachedAppId = AdPrefs.getScopedValue(appContext.getPackageName());
        }
        return cachedAppId;
    }

    public static String getAppIdFor(Context context) {
        // Bypasses the cache without updating it, so the returned value may differ from
        // cachedAppId.
        return (context == null || !TypedPrefs.isInitialized()) ? cachedAppId : AdPrefs.getScopedValue(context.getPackageName());
    }

    public static String getDeviceId() {
        if (StringUtils2.isEmpty(cachedDeviceId) && isRegistered()) {
            cachedDeviceId = AdPrefs.getScopedKey(appContext.getPackageName());
        }
        return cachedDeviceId;
    }

    public static String getHostId() {
        if (StringUtils2.isEmpty(cachedHostId) && isRegistered()) {
            cachedHostId = AdPrefs.getScopedTitle(appContext.getPackageName());
        }
        return cachedHostId;
    }

    public static String getDeviceIdFor(Context context) {
        return (context == null || !TypedPrefs.isInitialized()) ? cachedDeviceId : AdPrefs.getScopedKey(context.getPackageName());
    }

    public static String getRegion() {
        if (StringUtils2.isEmpty(cachedRegion) && isRegistered()) {
            cachedRegion = AdPrefs.getScopedLabel(appContext.getPackageName());
        }
        return cachedRegion;
    }

    public static int getSwitch() {
        // Unlike the string getters, this reads preferences on every call once a context is
        // registered and TypedPrefs is ready, and caches each result.
        if (appContext == null || !TypedPrefs.isInitialized()) {
            return cachedSwitch;
        }
        // When the switch key is missing from the package's preferences, the result is -1 even if
        // the cache held a value such as 3 from an earlier load.
        cachedSwitch = isFeatureEnabledFor(appContext) ? AdPrefs.getScopedCount(appContext.getPackageName()) : -1;
        return cachedSwitch;
    }

    public static int getSwitchFor(Context context) {
        return (context == null || !TypedPrefs.isInitialized()) ? cachedSwitch : AdPrefs.getScopedCount(context.getPackageName());
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isEnabledNow() {
        return isFeatureEnabledFor(appContext);
    }

    /**
     * Checks whether the preferences named by the package name plus a fixed suffix contain the
     * same key that loadSwitch reads. It returns false with no context or before TypedPrefs is
     * initialized.
     */
    public static boolean isFeatureEnabledFor(Context context) {
        if (context == null || !TypedPrefs.isInitialized()) {
            return false;
        }
        return AdPrefs.hasPrefsKey(context.getPackageName() + StringDecoder.decode(20038), StringDecoder.decode(10667));
    }

    public static boolean isRegistered() {
        return appContext != null;
    }

    /**
     * A null SharedPreferences leaves the cache unchanged. A read failure, such as getString
     * meeting a non-string value, resets the cache to empty.
     */
    public static void loadAppId(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        try {
            cachedAppId = sharedPreferences.getString(StringDecoder.decode(15540), "");
        } catch (Exception unused) {
            cachedAppId = "";
        }
    }

    public static void loadDeviceId(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        try {
            cachedDeviceId = sharedPreferences.getString(StringDecoder.decode(41640), "");
        } catch (Exception unused) {
            cachedDeviceId = "";
        }
    }

    public static void loadHostId(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        try {
            cachedHostId = sharedPreferences.getString(StringDecoder.decode(15539), "");
        } catch (Exception unused) {
            cachedHostId = "";
        }
    }

    public static void loadRegion(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        try {
            cachedRegion = sharedPreferences.getString(StringDecoder.decode(15538), "");
        } catch (Exception unused) {
            cachedRegion = "";
        }
    }

    public static void loadSwitch(SharedPreferences sharedPreferences) {
        // The switch may be stored as an Integer or a String. For example, "7" becomes 7 and an
        // unparsable string becomes 0; any other type or a missing key leaves the cache unchanged.
        if (sharedPreferences == null || sharedPreferences.getAll() == null) {
            return;
        }
        Object obj = sharedPreferences.getAll().get(StringDecoder.decode(10667));
        if (obj instanceof Integer) {
            cachedSwitch = ((Integer) obj).intValue();
            return;
        }
        if (obj instanceof String) {
            try {
                cachedSwitch = Integer.parseInt((String) obj);
            } catch (Exception unused) {
                cachedSwitch = 0;
            }
        }
    }

    public static void register(Context context) {
        // The getters test this field through isRegistered to decide whether lazy preference reads
        // are possible.
        appContext = context;
        AdPrefs.addPrefsListener(context.getPackageName(), prefsListener);
    }
}
