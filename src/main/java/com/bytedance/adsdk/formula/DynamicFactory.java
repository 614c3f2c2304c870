package com.bytedance.adsdk.formula;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The functions a formula can call by name.
 */
public class DynamicFactory {
    public interface DynamicFunction {
        Object invoke(JSONObject dataContext, Object[] args);
    }

    private static final Map<String, DynamicFunction> FUNCTIONS = new ConcurrentHashMap<>();

    public static void register(String name, DynamicFunction function) {
        FUNCTIONS.put(name, function);
    }

    public static DynamicFunction getDynamicParams(String name) {
        DynamicFunction function = FUNCTIONS.get(name);
        if (function == null) {
            throw new IllegalArgumentException(name);
        }
        return function;
    }
}
