package com.mbridge.msdk.setting;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;
import com.mbridge.msdk.foundation.controller.SdkController;

import org.json.JSONObject;

import java.util.Iterator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings the SDK works with: the app setting per app id, the unit settings and the unit
 * config JSON, each kept as the JSON the setting server answered (in the SDK's preferences) and
 * parsed once into memory. Without a stored app setting, callers fall back to the default one.
 */
public class SettingManager {
    private static final String APP_KEY = "mb_setting_app_";
    private static final String UNIT_KEY = "mb_setting_unit_";
    private static final String CONFIG_KEY = "mb_setting_config_";
    private static volatile SettingManager instance;
    private final Map<String, ExtendedSetting> appSettings = new ConcurrentHashMap<>();
    private final Map<String, Long> requestTimes = new ConcurrentHashMap<>();

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    /** Called at SDK start with the stored token; the setting of that token is loaded at once. */
    public static void init(Context context, String token) {
        SettingManager manager = getInstance();
        if (!TextUtils.isEmpty(token)) {
            manager.getSetting(token);
        }
    }

    /** The app setting stored for an app id, or null when none was stored. */
    public ExtendedSetting getSetting(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        ExtendedSetting setting = appSettings.get(appId);
        if (setting == null) {
            JSONObject json = readJson(APP_KEY + appId);
            if (json != null) {
                setting = SettingConfig.parseConfig(json);
                if (setting != null) {
                    appSettings.put(appId, setting);
                }
            }
        }
        return setting;
    }

    /** The app setting of an app id, or the default one while none is stored. */
    public ExtendedSetting getAppSettingOrDefault(String appId) {
        ExtendedSetting setting = getSetting(appId);
        return setting == null ? getDefaultSetting() : setting;
    }

    /** The setting with every field at its default. */
    public ExtendedSetting getDefaultSetting() {
        return SettingConfig.parseConfig(new JSONObject());
    }

    /** The setting of one unit, or null when none was stored. */
    public PBSPlacementSetting getUnitSetting(String appId, String unitId) {
        JSONObject json = readJson(UNIT_KEY + unitId);
        return json == null ? null : new PBSPlacementSetting(json);
    }

    /** The unit setting stored for a unit (its JSON parsed), or null when none was stored. */
    public l getUnitConfig(String appId, String unitId) {
        return l.l(getUnitSettingJson(unitId));
    }

    /** True when a unit has no stored setting or it is older than its own refresh interval (seconds). */
    public boolean needsUnitRefresh(String unitId, String appId) {
        l config = getUnitConfig(appId, unitId);
        return config == null || System.currentTimeMillis() - config.o() > config.p() * 1000L;
    }

    /** A number of the current app's setting, or null when the setting has none under the key. */
    public Integer getValue(String key) {
        ExtendedSetting setting = getSetting(SdkController.getInstance().getAppId());
        JSONObject raw = setting == null ? null : setting.getRawJson();
        if (raw == null || TextUtils.isEmpty(key) || !raw.has(key)) {
            return null;
        }
        int value = raw.optInt(key, Integer.MIN_VALUE);
        return value == Integer.MIN_VALUE ? null : value;
    }

    /** The config JSON stored for a unit, or null. */
    public String getConfigJson(String unitId) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        return prefs == null ? null : prefs.getString(CONFIG_KEY + unitId);
    }

    /** Stores the config JSON of a unit (the reward parameters its controller was given). */
    public void saveConfigJson(String unitId, String json) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        if (prefs != null && !TextUtils.isEmpty(unitId)) {
            prefs.putString(CONFIG_KEY + unitId, json);
        }
    }

    /** The app setting JSON the setting server answered for an app id, or null. */
    public String getAppSettingJson(String appId) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        return prefs == null ? null : prefs.getString(APP_KEY + appId);
    }

    /** The setting JSON stored for a unit, or null. */
    /** The old interstitial format's setting of a unit, from its stored JSON; null without one. */
    public SettingConfig3 getSettingConfig(String appId, String unitId) {
        return SettingConfig3.parse(unitId, getUnitSettingJson(unitId));
    }

    public String getUnitSettingJson(String unitId) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        return prefs == null ? null : prefs.getString(UNIT_KEY + unitId);
    }

    /** Stores the app setting JSON of an app id (stamped by the loader) and parses it into memory. */
    public void saveSetting(String appId, String json) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        if (prefs == null || TextUtils.isEmpty(appId)) {
            return;
        }
        prefs.putString(APP_KEY + appId, json);
        appSettings.remove(appId);
        getSetting(appId);
    }

    /** Stores the setting JSON of a unit. */
    public void saveUnitSetting(String appId, String unitId, String json) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        if (prefs != null && !TextUtils.isEmpty(unitId)) {
            prefs.putString(UNIT_KEY + unitId, json);
        }
    }

    /** Drops the stored app setting of an app id (the setting server's answer was not valid). */
    public void removeSetting(String appId) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        if (prefs != null && !TextUtils.isEmpty(appId)) {
            prefs.remove(APP_KEY + appId);
        }
        appSettings.remove(appId);
    }

    /** Drops the stored setting of a unit. */
    public void removeUnitSetting(String unitId) {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        if (prefs != null && !TextUtils.isEmpty(unitId)) {
            prefs.remove(UNIT_KEY + unitId);
        }
    }

    /** The stored setting with the answer's keys written over it; the answer alone when nothing is stored. */
    public JSONObject mergeSettings(JSONObject stored, JSONObject answer) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{stored, answer}) {
                if (source == null) {
                    continue;
                }
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, source.get(key));
                }
            }
        } catch (Exception ignored) {
        }
        return merged;
    }

    /** True when there is no stored app setting or it is older than its own request interval (seconds). */
    public boolean needsRefresh(String appId) {
        ExtendedSetting setting = getSetting(appId);
        if (setting == null || setting.getRawJson() == null) {
            return true;
        }
        long savedAt = setting.getRawJson().optLong(StringDecoder.decode(49851), 0L);
        return System.currentTimeMillis() - savedAt > setting.getRequestInterval() * 1000L;
    }

    /**
     * Whether a setting request of this type (1 app, 2 unit) may go out now: at most one per app id,
     * type and unit every 10 seconds. Allowed requests are recorded.
     */
    public boolean canRequest(String appId, int type, String unitId) {
        String key = appId + "_" + type + "_" + unitId;
        long now = System.currentTimeMillis();
        Long last = requestTimes.get(key);
        if (last != null && now - last < 10000L) {
            return false;
        }
        requestTimes.put(key, now);
        return true;
    }

    private JSONObject readJson(String key) {
        try {
            SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
            String text = prefs == null ? null : prefs.getString(key);
            return TextUtils.isEmpty(text) ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
