/*
 * Adapts a JSONObject to the ConfigReader interface so that feature lookups can read typed values
 * from it. Every typed getter first checks that the key exists, then reads it and turns a
 * JSONException into null. A caller therefore sees the same null for a missing key as for a value
 * of the wrong type, and never has to handle an exception.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConfigSource implements ConfigReader {
    public final JSONObject json;

    public JsonConfigSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public final Integer getInt(String key) {
        // The has check handles the missing key; the catch handles a value that org.json cannot
        // read as an int.
        if (this.json.has(key)) {
            try {
                return Integer.valueOf(this.json.getInt(key));
            } catch (JSONException e) {
            }
        }
        return null;
    }

    @Override
    public final String optString(String key, String defaultValue) {
        // org.json returns defaultValue only when the key is absent; a present value that is not a
        // string comes back in its string form.
        return this.json.optString(key, defaultValue);
    }

    @Override
    public final Map toMap() {
        // The map is a shallow, top-level copy: nested objects and arrays stay as the JSONObject
        // and JSONArray instances org.json holds. A key whose read throws is left out of the map
        // rather than failing the whole copy.
        HashMap hashMap = new HashMap();
        Iterator<String> keys = this.json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                hashMap.put(key, this.json.get(key));
            } catch (Exception e) {
            }
        }
        return hashMap;
    }

    @Override
    public final String getString(String key) {
        if (this.json.has(key)) {
            try {
                return this.json.getString(key);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    @Override
    public final Boolean getBoolean(String key) {
        if (this.json.has(key)) {
            try {
                return Boolean.valueOf(this.json.getBoolean(key));
            } catch (JSONException e) {
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        JSONObject jsonObject = this.json;
        // A null json falls back to a decoded placeholder string instead of throwing.
        return jsonObject != null ? jsonObject.toString() : StringDecoder.decode(35873);
    }
}
