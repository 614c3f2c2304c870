package com.bytedance.adsdk.ugeno.util;

import com.SigL360;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A template value: text as it stands, or a formula written as ${...} that is evaluated against
 * the template's data.
 */
public class ValueResolver {
    public static String resolve(String value, JSONObject data) {
        if (value == null || !value.startsWith("${") || !value.endsWith("}")) {
            return value;
        }
        Map<String, JSONObject> contexts = new HashMap<>();
        contexts.put(SigL360.d(8371), data);
        Object result = HandlerChain.parse(value.substring(2, value.length() - 1)).evaluate(contexts);
        return result == null ? "" : String.valueOf(result);
    }
}
