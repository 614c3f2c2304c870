package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The SDK's stored values, in the app's private preferences under the given name. */
public final class SharedStorage {
    private final SharedPreferences preferences;

    public SharedStorage(Context context, String preferencesName, String preferencesPassword) {
        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /** Every stored value, but the restricted key's only while it holds the given number. */
    public HashMap<String, String> getMap(String restrictedKey, int restrictedValue) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().equals(restrictedKey) && getInt(restrictedKey) != restrictedValue) {
                continue;
            }
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }
}
