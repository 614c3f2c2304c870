/*
 * Wraps a JSONObject so configuration values can be looked up by a path of nested keys. Each
 * getter goes through resolve and converts the result to an int, float or boolean, falling back to
 * 0 or a caller default when the path is missing or not convertible. remapKeys returns a copy with
 * chosen top-level objects moved under new names. toString supplies the JSON text the owning
 * config writes to a parcel.
 */
package sg.bigo.ads.config2;

import com.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdConfig3;
import sg.bigo.ads.common.utils.ConvertUtils2;

public final class JsonParams implements AdConfig3 {
	
    private final JSONObject json;

    public JsonParams(JSONObject json) {
        this.json = json;
    }

    // Walks a separator-delimited path through nested objects
    private Object resolve(String path) {
        String[] split = path.split(StringDecoder.decode(1730));
        if (split.length == 0) {
            return null;
        } else {
            JSONObject object = this.json;
            for (int i = 0; i < split.length - 1; ++i) {
                object = object.optJSONObject(split[i]);
                if (object == null) {
                    return null;
                }
            }
            return object.opt(split[split.length - 1]);
        }
    }

    @Override
    public final int getInt(String key) {
        Integer value = ConvertUtils2.toInteger(resolve(key));
        // A missing or unconvertible value becomes 0, so callers cannot tell an absent key from a
        // stored 0.
        return value != null ? value : 0;
    }

    @Override
    public final int getIntOrDefault(String key, int defaultValue) {
        Integer value = ConvertUtils2.toInteger(resolve(key));
        return value != null ? value : defaultValue;
    }

    /**
     * Each map entry's value is the old top-level name and its key is the new name. Lookups use
     * the original object, not the copy, so renames never chain. The old name is removed from the
     * copy even when its value is not an object. Any exception returns this unchanged.
     */
    @Override
    public final AdConfig3 remapKeys(Map<String, String> keys) {
        try {
            JsonParams result = new JsonParams(new JSONObject(json.toString()));
            for (Map.Entry<String, String> entry : keys.entrySet()) {
                String rename = entry.getValue();
                String name = entry.getKey();
                JSONObject value = json.optJSONObject(rename);
                if (value != null) {
                    result.json.put(name, value);
                }
                result.json.remove(rename);
            }
            return result;
        } catch (Exception ignore) {
            return this;
        }
    }

    @Override
    public final float getFloat(String key) {
        Object resolved = resolve(key);
        Float converted = ConvertUtils2.toFloat(resolved);
        return converted != null ? converted.floatValue() : 0.0f;
    }

    @Override
    public final boolean getBool(String key) {
        // True only when the value converts to exactly 1; 2 or a missing key gives false.
        return getInt(key) == 1;
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
