/*
 * Answers typed lookups against the switch items held by SwitchRegistry.INSTANCE. Each getter
 * finds the item for the key's id and returns its value only when it has the expected Java type,
 * and otherwise returns the caller's default. getObject parses a JSONObject value into a JsonModel
 * of the requested class and stores it on the item, so later calls can reuse it.
 */
package com.kwai.network.core;

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SwitchConfigReader implements CacheConfigService {
    @Override
    public int getInt(SwitchKey key, int defaultValue) {
        AllianceSwitchModel.SwitchItemModel switchItem = getSwitchItem(key.getKey());
        if (switchItem != null) {
            Object value = switchItem.value;
            // A value of any other type, such as a Long or a String, gives the default; nothing is
            // converted.
            if ((value instanceof Integer)) {
                return ((Integer) value).intValue();
            }
        }
        return defaultValue;
    }

    @Override
    public long getLong(SwitchKey key, long defaultValue) {
        AllianceSwitchModel.SwitchItemModel switchItem = getSwitchItem(key.getKey());
        if (switchItem != null) {
            Object value = switchItem.value;
            if ((value instanceof Long)) {
                return ((Long) value).longValue();
            }
        }
        // An Integer is widened when no Long is stored. Example: Integer 5 or Long 5 both give 5L,
        // while the String "5" gives the default.
        if (switchItem != null) {
            Object intValue = switchItem.value;
            if ((intValue instanceof Integer)) {
                return (long) ((Integer) intValue).intValue();
            }
        }
        return defaultValue;
    }

    @Override
    public <T> T getObject(SwitchKey key, Type type, T defaultVal) {
        AllianceSwitchModel.SwitchItemModel switchItem = getSwitchItem(key.getKey());
        // Only items whose value is a JSONObject can produce an object; anything else gives the
        // default.
        if (switchItem != null && (switchItem.value instanceof JSONObject)) {
            try {
                // Reuse the previously parsed object when it already matches the requested type.
                Object cached = switchItem.cachedObject;
                // The cached object is reused only when the type is a Class that the cached object
                // is an instance of. Example: a cached subclass instance also serves a request for
                // its superclass.
                if (cached == null || !(type instanceof Class) || !((Class) type).isAssignableFrom(cached.getClass())) {
                    Object parsed;
                    Object raw = switchItem.value;
                    // newInstance needs an accessible no-argument constructor. A class that isn't
                    // a JsonModel gives the default and caches nothing. A non-Class type, a
                    // reflection error or a parse error lands in the catch and also gives the
                    // default.
                    if (raw != null && (raw instanceof JSONObject) && (parsed = ((Class) type).newInstance()) instanceof JsonModel) {
                        ((JsonModel) parsed).parseJson((JSONObject) switchItem.value);
                        switchItem.cachedObject = parsed;
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        return (T) parsed;
                    }
                    return defaultVal;
                }
                return (T) switchItem.cachedObject;
            } catch (Exception ignored) {
            }
        }
        return defaultVal;
    }

    @Override
    public String getString(SwitchKey key, String defaultValue) {
        AllianceSwitchModel.SwitchItemModel switchItem = getSwitchItem(key.getKey());
        if (switchItem != null) {
            Object value = switchItem.value;
            if ((value instanceof String)) {
                return (String) value;
            }
        }
        return defaultValue;
    }

    @Override
    public boolean getBoolean(SwitchKey key, boolean defaultValue) {
        AllianceSwitchModel.SwitchItemModel switchItem = getSwitchItem(key.getKey());
        if (switchItem != null) {
            Object value = switchItem.value;
            if ((value instanceof Boolean)) {
                return ((Boolean) value).booleanValue();
            }
        }
        return defaultValue;
    }

    public final AllianceSwitchModel.SwitchItemModel getSwitchItem(String id) {
        // A missing id gives null, and so does an id mapped to null.
        if (!SwitchRegistry.INSTANCE.getSwitchItems().containsKey(id)) {
            return null;
        }
        return SwitchRegistry.INSTANCE.getSwitchItems().get(id);
    }
}
