/*
 * Applies a fixed set of named map operations to a target that is a BindDataWrapper or a
 * java.util.Map, and wraps each outcome in an OperatorResult. execute rejects an empty name and
 * checks the name in isSupported. Only then does dispatch compare the name again in the same order
 * and call one private helper. Operator names are not literals: each comes from
 * CommonUtils.getConfigValue on a decoded key, so isSupported and dispatch must list the same
 * keys. put, remove and mergeInto change the caller's map in place and return it, while the other
 * helpers build a new list, string or map.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ListMapOperator {
    private final com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext context;

    public ListMapOperator(com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext context) {
        this.context = context;
    }

    /**
     * Returns a new HashMap on every call, so two expressions that create a map never share one
     * instance.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult emptyMapResult() {
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(new HashMap<>());
    }

    /**
     * Counts the entries of a wrapper or Map. Any other target, null included, counts as 0 rather
     * than failing.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult size2(Object target) {
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
            com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(bd.size());
        }
        if (target instanceof Map) {
            Map<?, ?> ls = (Map<?, ?>) target;
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls.size());
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(0);
    }

    /**
     * Copies every entry of the first argument into the target when that argument is a Map, and
     * putAll overwrites existing keys. The target comes back unchanged in three cases: there is no
     * argument, the argument is not a Map, or the target is neither a wrapper nor a Map.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult mergeInto(Object target, List<Object> args) {
        Object a = null;
        if (args != null && !args.isEmpty()) {
            a = args.get(0);
        }
        if (a instanceof Map) {
            Map<?, ?> b = (Map<?, ?>) a;
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                bd.putAll(b);
            } else if (target instanceof Map) {
                Map<Object, Object> ls = (Map<Object, Object>) target;
                ls.putAll(b);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(target);
    }

    /**
     * Compares the name with each configured operator name in turn and calls the first helper that
     * matches. An exception from a helper or from a name lookup is logged with the operator name
     * and becomes a result holding null. That differs from the unhandled result that execute
     * returns for unknown names.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult dispatch(String operatorName, Object target, List<Object> args) {
        try {
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86270)))) {
                return emptyMapResult();
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86271)))) {
                return parseJson(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86272)))) {
                return put(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86273)))) {
                return get2(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86274)))) {
                return mergeInto(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86275)))) {
                return remove(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86276)))) {
                return toQueryString(target);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86277)))) {
                return toJson(target);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86278)))) {
                return join(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86279)))) {
                return size2(target);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86280)))) {
                return hasKey(target, args);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86281)))) {
                return keys(target);
            }
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86282)))) {
                return values2(target);
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86284), StringDecoder.decode(86283) + operatorName + StringDecoder.decode(18) + e.getMessage(), e);
        }
        // Reached after a logged exception, or when no comparison matched.
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Must name exactly the same config keys as dispatch. A key listed in dispatch but missing
     * here is never reached, because execute calls dispatch only after this check passes.
     */
    private boolean isSupported(String operatorName) {
        return operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86270))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86271))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86272))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86273))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86274))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86275))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86276))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86277))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86278))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86279))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86280))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86281))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86282)));
    }

    /**
     * Collects the keys of a wrapper or Map into a fresh list, in keySet iteration order. A target
     * of neither type yields an empty list, not null.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult keys(Object target) {
        List<Object> ls = new ArrayList<>();
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
            com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
            Set<String> tmp = bd.keySet();
            if (!tmp.isEmpty()) {
                ls.addAll(tmp);
            }
        }
        if (target instanceof Map) {
            Map<?, ?> tmp = (Map<?, ?>) target;
            Set<?> s = tmp.keySet();
            if (!s.isEmpty()) {
                ls.addAll(s);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls);
    }

    /**
     * The first argument goes through String.valueOf, so a null argument becomes the key "null"
     * and the number 5 becomes "5". A Map with Integer keys therefore never matches. No argument,
     * or an empty string, gives false.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult hasKey(Object target, List<Object> args) {
        String a = "";
        if (args != null && !args.isEmpty()) {
            a = String.valueOf(args.get(0));
        }
        if (!TextUtils.isEmpty(a)) {
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(bd.containsKey(a));
            } else if (target instanceof Map) {
                Map<?, ?> ls = (Map<?, ?>) target;
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls.containsKey(a));
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(false);
    }

    /**
     * Works like keys but copies values. Duplicate values are kept because the result is a list.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult values2(Object target) {
        List<Object> ls = new ArrayList<>();
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
            com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
            Collection<Object> tmp = bd.values();
            if (!tmp.isEmpty()) {
                ls.addAll(tmp);
            }
        }
        if (target instanceof Map) {
            Map<?, ?> tmp = (Map<?, ?>) target;
            Collection<?> tmp2 = tmp.values();
            if (!tmp2.isEmpty()) {
                ls.addAll(tmp2);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls);
    }

    /**
     * Looks up the first argument as a String key, using the same conversion as hasKey. A missing
     * key, an empty key and a target of another type all give a result holding null, so a caller
     * cannot tell them apart.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult get2(Object target, List<Object> args) {
        String a = "";
        if (args != null && !args.isEmpty()) {
            a = String.valueOf(args.get(0));
        }
        if (!TextUtils.isEmpty(a)) {
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(bd.get(a));
            } else if (target instanceof Map) {
                Map<?, ?> ls = (Map<?, ?>) target;
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls.get(a));
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Serializes a wrapper or Map to compact JSON text with org.json's JSONObject. Any other
     * target gives a result holding null.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult toJson(Object target) {
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper || target instanceof Map) {
            Map<String, Object> obj = null;
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                Map<String, Object> tmp = new HashMap<>();
                // The wrapper is copied entry by entry into a HashMap so that JSONObject receives
                // a plain Map of the current entries. Key order in the output follows the copy's
                // iteration order.
                for (Map.Entry<String, Object> entry : bd.entrySet()) {
                    tmp.put(entry.getKey(), entry.getValue());
                }
                obj = tmp;
            } else {
                obj = (Map<String, Object>) target;
            }
            JSONObject jsonObject = new JSONObject(obj);
            String json = jsonObject.toString();
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(json);
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Ignores the target and parses the first argument as the text of a JSON object, then turns it
     * into a Map with JsonConverter. Malformed text, a JSON array, or a null argument (which
     * String.valueOf turns into "null") throws JSONException. The exception is logged and the call
     * returns a result holding null.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult parseJson(Object target, List<Object> args) {
        String a = "";
        if (args != null && !args.isEmpty()) {
            a = String.valueOf(args.get(0));
        }
        if (!TextUtils.isEmpty(a)) {
            Map<String, Object> ls = null;
            try {
                JSONObject jsonObject = new JSONObject(a);
                com.mbridge.msdk.config.dynamic.utils.JsonConverter converter = new com.mbridge.msdk.config.dynamic.utils.JsonConverter();
                ls = converter.toMap(jsonObject);
            } catch (JSONException e) {
                LogUtil2.log(StringDecoder.decode(86284), e.getMessage());
            }
            // A null from toMap also ends in a result holding null.
            if (ls != null) {
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(ls);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Builds a URL query string from a wrapper or Map; a wrapper is first copied into a HashMap,
     * so pair order follows that copy. Each key and value is URL-encoded with the decoded charset
     * name and joined by a decoded pair marker. Pairs are separated by a decoded delimiter.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult toQueryString(Object target) {
        final String charset = StringDecoder.decode(251);
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper || target instanceof Map) {
            Map<String, Object> obj = null;
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                Map<String, Object> tmp = new HashMap<>();
                for (Map.Entry<String, Object> entry : bd.entrySet()) {
                    tmp.put(entry.getKey(), entry.getValue());
                }
                obj = tmp;
            } else {
                obj = (Map<String, Object>) target;
            }
            try {
                StringBuilder sb = new StringBuilder();
                // True only before the first pair, so the delimiter goes between pairs and never
                // before the first or after the last.
                boolean tmp = true;
                for (Map.Entry<String, ?> entry : obj.entrySet()) {
                    if (!tmp) {
                        sb.append(StringDecoder.decode(4383));
                    }
                    // Key and value are both encoded, so a space (which becomes +) or other
                    // reserved characters in either cannot break the pair structure. A null value
                    // is written as the text null because of String.valueOf.
                    sb.append(URLEncoder.encode(entry.getKey(), charset));
                    sb.append(StringDecoder.decode(1124));
                    String value = String.valueOf(entry.getValue());
                    sb.append(URLEncoder.encode(String.valueOf(value), charset));
                    tmp = false;
                }
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(sb.toString());
            } catch (Throwable b) {
                LogUtil2.log(StringDecoder.decode(86284), StringDecoder.decode(86285) + b.getMessage(), b);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Removes the key taken from the first argument and returns the same target, now changed. The
     * target is still returned when the key was absent. An empty key, or a target of another type,
     * gives null.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult remove(Object target, List<Object> args) {
        String a = "";
        if (args != null && !args.isEmpty()) {
            a = String.valueOf(args.get(0));
        }
        if (!TextUtils.isEmpty(a)) {
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper b = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                b.remove(a);
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(b);
            } else if (target instanceof Map) {
                Map<Object, Object> o = (Map<Object, Object>) target;
                o.remove(a);
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(o);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Requires exactly two arguments, key then value; any other count gives null. Emptiness is
     * checked before trimming, so a key of only spaces is stored under the empty string and " a "
     * is stored as "a". The value is passed through as given, null included, and the changed
     * target is returned.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult put(Object target, List<Object> args) {
        if (args != null && args.size() == 2) {
            String a = String.valueOf(args.get(0));
            Object b = args.get(1);
            if (TextUtils.isEmpty(a)) {
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
            }
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                bd.put(a.trim(), b);
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(bd);
            } else if (target instanceof Map) {
                Map<Object, Object> bd = (Map<Object, Object>) target;
                bd.put(a.trim(), b);
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(bd);
            }
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Renders each entry as key, a decoded pair marker, then value, with a connecting word wrapped
     * in a decoded separator between neighbouring entries. Values go through StringBuilder.append,
     * so a null value prints as null. Unlike toQueryString, nothing is URL-encoded.
     */
    private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult join(Object target, List<Object> args) {
        if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper || target instanceof Map) {
            Map<String, Object> obj = null;
            if (target instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) {
                com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper bd = (com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper) target;
                Map<String, Object> tmp = new HashMap<>();
                for (Map.Entry<String, Object> entry : bd.entrySet()) {
                    tmp.put(entry.getKey(), entry.getValue());
                }
                obj = tmp;
            } else {
                obj = (Map<String, Object>) target;
            }
            // The first argument selects the joining word; anything else falls back to the default one
            String mode = StringDecoder.decode(14496);
            if (args != null && !args.isEmpty()) {
                String a = String.valueOf(args.get(0));
                // The argument is trimmed and lower-cased before comparison, so surrounding spaces
                // and capitals still pick the other word. The word written is always the decoded
                // constant, never the caller's spelling.
                if (StringDecoder.decode(14497).equals(a.trim().toLowerCase())) {
                    mode = StringDecoder.decode(14497);
                }
            }
            StringBuilder sb = new StringBuilder();
            // True only before the first entry, so no separator leads or trails the output.
            boolean tmp = true;
            for (Map.Entry<String, Object> entry : obj.entrySet()) {
                if (!tmp) {
                    String separator = StringDecoder.decode(823);
                    sb.append(separator).append(mode).append(separator);
                }
                sb.append(entry.getKey()).append(StringDecoder.decode(1124)).append(entry.getValue());
                tmp = false;
            }
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(sb.toString());
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
    }

    /**
     * Returns unhandled for an empty or unsupported name, which keeps unknown names apart from
     * supported names whose result is null. Only supported names reach dispatch, and dispatch
     * never returns unhandled.
     */
    public com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult execute(String operatorName, Object target, List<Object> args) {
        if (TextUtils.isEmpty(operatorName)) {
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
        }
        if (isSupported(operatorName)) {
            return dispatch(operatorName, target, args);
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
    }
}
