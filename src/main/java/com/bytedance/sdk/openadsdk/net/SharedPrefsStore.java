/*
 * Wraps one named SharedPreferences file, opened lazily from the given context and name. It reads
 * typed values with defaults and writes single longs or whole JSON objects. Each reader returns
 * its default when the file can't be opened, the key is absent, or the read throws, as happens
 * when the stored type differs. Writes use apply, except clear, which commits synchronously.
 */
package com.bytedance.sdk.openadsdk.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

import java.util.Iterator;

import org.json.JSONObject;

public class SharedPrefsStore {
    private final Context context;
    private final String prefsName;
    /**
     * Cached after the first successful open; it stays null on failure, so the next access tries
     * again.
     */
    private SharedPreferences prefs;

    public SharedPrefsStore(Context context, String str) {
        this.context = context;
        this.prefsName = str;
    }

    private SharedPreferences getPrefs() {
        if (this.prefs != null) {
            return this.prefs;
        }
        // Without a name or a context, no file is opened and every operation falls back to its
        // default or does nothing.
        if (!TextUtils.isEmpty(this.prefsName) && this.context != null) {
            try {
                this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            } catch (Throwable th2) {
                Log.e(StringDecoder.d(14019), th2.getMessage());
            }
            return this.prefs;
        }
        return null;
    }

    public long getLong(String key, long defaultValue) {
        try {
            SharedPreferences sps = getPrefs();
            // The contains check keeps an absent key on the default; a key stored with another
            // type makes getLong throw ClassCastException, which the catch handles.
            return sps == null || !sps.contains(key) ? defaultValue : sps.getLong(key, defaultValue);
        } catch (Throwable th2) {
            Log.i(StringDecoder.d(14019), this.prefsName + th2.getMessage());
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            SharedPreferences sps = getPrefs();
            return sps == null || !sps.contains(key) ? defaultValue : sps.getInt(key, defaultValue);
        } catch (Throwable th2) {
            Log.i(StringDecoder.d(14019), this.prefsName + th2.getMessage());
            return defaultValue;
        }
    }

    /**
     * Values are stored as strings and turned into T by the parser. An empty key, a non-string
     * stored value, a null parser or a null parse result each give defaultValue.
     */
    public <T> T getValue(String key, T defaultValue, SettingsValue.Parser<T> parser) {
        if (key == null || key.isEmpty()) {
            return defaultValue;
        }
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs != null && prefs.contains(key)) {
                String string = prefs.getString(key, null);
                if (string == null) {
                    return defaultValue;
                }
                if (parser != null) {
                    T parsed = parser.parse(string);
                    if (parsed != null) {
                        return parsed;
                    }
                }
                return defaultValue;
            }
            return defaultValue;
        } catch (Throwable th2) {
            Log.i(StringDecoder.d(14019), this.prefsName + th2.getMessage());
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            SharedPreferences prefs = getPrefs();
            return (prefs == null || !prefs.contains(key)) ? defaultValue : prefs.getString(key, defaultValue);
        } catch (Throwable th2) {
            Log.i(StringDecoder.d(14019), this.prefsName + th2.getMessage());
            return defaultValue;
        }
    }

    /**
     * Unlike the other methods, this one has no try block, and commit writes synchronously before
     * returning.
     */
    public void clear() {
        SharedPreferences sps = getPrefs();
        if (sps != null) {
            SharedPreferences.Editor editorEdit = sps.edit();
            editorEdit.clear();
            editorEdit.commit();
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences sps = getPrefs();
            if (sps != null) {
                SharedPreferences.Editor editorEdit = sps.edit();
                editorEdit.putLong(key, value);
                editorEdit.apply();
            }
        } catch (Throwable th2) {
            Log.e(StringDecoder.d(14019), th2.getMessage());
        }
    }

    /**
     * Each key is converted separately, so a failing value is logged and skipped while the rest
     * are still written in a single apply.
     */
    public void putAll(JSONObject jSONObject) {
        try {
            SharedPreferences sps = getPrefs();
            if (sps != null) {
                SharedPreferences.Editor editor = sps.edit();
                for (Iterator<String> it = jSONObject.keys(); it.hasNext(); ) {
                    String next = it.next();
                    try {
                        if (!TextUtils.isEmpty(next)) {
                            Object objPlus = jSONObject.get(next);
                            // Each JSON value type maps to the matching SharedPreferences type, so
                            // readers must use the getter for that type or get their default.
                            if (objPlus instanceof Integer) {
                                editor.putInt(next, (Integer) objPlus);
                            } else if (objPlus instanceof Long) {
                                editor.putLong(next, (Long) objPlus);
                            } else if (objPlus instanceof String) {
                                editor.putString(next, (String) objPlus);
                            } else if (objPlus instanceof Boolean) {
                                editor.putBoolean(next, (Boolean) objPlus);
                            } else if (objPlus instanceof Float) {
                                editor.putFloat(next, (Float) objPlus);
                            } else if (objPlus instanceof Double) {
                                // Doubles are stored as floats
                                editor.putFloat(next, ((Double) objPlus).floatValue());
                            } else {
                                // Other values, such as a nested JSONObject or JSONArray, are
                                // stored as their JSON text, and JSONObject.NULL becomes the
                                // string "null".
                                editor.putString(next, String.valueOf(objPlus));
                            }
                        }
                    } catch (Throwable th2) {
                        Log.e(StringDecoder.d(14019), th2.getMessage());
                    }
                }
                editor.apply();
            }
        } catch (Throwable th3) {
            Log.e(StringDecoder.d(14019), th3.getMessage());
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            SharedPreferences sps = getPrefs();
            // A key written as any non-boolean type reads back as the default, because getBoolean
            // throws and the catch handles it.
            return sps == null || !sps.contains(key) ? defaultValue : sps.getBoolean(key, defaultValue);
        } catch (Throwable th2) {
            Log.i(StringDecoder.d(14019), this.prefsName + th2.getMessage());
            return defaultValue;
        }
    }
}
