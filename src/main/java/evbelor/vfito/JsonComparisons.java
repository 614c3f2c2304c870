package evbelor.vfito;

import org.json.JSONObject;

public final class JsonComparisons {
    /**
     * True when the object's flag under key (false when absent) equals the given value.
     */
    public static boolean optBooleanEquals(JSONObject object, String key, boolean value) {
        return object.optBoolean(key) == value;
    }

    public static boolean isFlagEqual(JSONObject object, String key, boolean value) {
        return optBooleanEquals(object, key, value);
    }

    public static boolean matchesBoolean(JSONObject object, String key, boolean value) {
        return optBooleanEquals(object, key, value);
    }

    public static boolean sameBoolean(JSONObject object, String key, boolean value) {
        return optBooleanEquals(object, key, value);
    }
}
