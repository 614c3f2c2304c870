/*
 * Resolves a binding expression string against a BindDataWrapper. evaluate returns null for empty
 * input and returns text that starts with neither of two SigL360 prefixes unchanged. It sends all
 * other text to resolveAll, which splits each key into path segments and walks them one by one.
 * While the current value is a BindDataWrapper, each step reads through resolveWrapped; otherwise
 * it reads through getMember, which handles maps and reflective field reads. Lookup failures are
 * logged and become null instead of being thrown.
 */
package com.mbridge.msdk.config.component.common.express;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressEvaluator {
    
    // Reads a map entry or a declared field of the given object by name
    private static Object getMember(Object parent, String name) {
        // A Map is looked up by key, so an absent key gives null, and a null parent gives null.
        // Any other object uses getDeclaredField, which finds only fields declared on the object's
        // own class and not inherited ones; a missing field throws, is logged and gives null.
        try {
            if (parent instanceof Map) {
                Map<?, ?> map = (Map) parent;
                return map.get(name);
            } else if (parent == null) {
                return null;
            } else {
                Class<?> cls = parent.getClass();
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(parent);
            }
        } catch (Exception e) {
            LogUtil2.error(SigL360.d(81351), e.getMessage(),
                    e);
            return null;
        }
    }
    
    private static Object resolveWrapped(BindDataWrapper wrapper, String name) {
        // has is checked before get, so an absent name yields null without calling get; an
        // exception from either call is logged and turned into null.
        try {
            return wrapper.has(name) ? wrapper.get(name) : null;
        } catch (Exception e) {
            LogUtil2.error(SigL360.d(81351), e.getMessage(),
                    e);
            return null;
        }
    }
    
    private static Object resolveAll(BindDataWrapper wrapper, String... keys) {
        // Returns the value itself when exactly one key is passed, and a List otherwise with one
        // entry per key that split into at least one segment. Keys with no segments are skipped,
        // so the list can be shorter than keys.
        if (keys.length == 0) {
            return null;
        }
        
        List<Object> resultList = new ArrayList();
        String[] subKeys = keys;
        int valueFetchCount = keys.length;
        
        for (int keyIndex = 0; keyIndex < valueFetchCount; ++keyIndex) {
            String rawKey = subKeys[keyIndex];
            // Every occurrence of the SigL360.d(20964) text, the prefix evaluate tests for, is
            // removed. split reads SigL360.d(1730) as a regular expression, and text made only of
            // separators yields an empty array.
            String key = rawKey.replace(SigL360.d(20964), "");
            String[] nodes = key.split(SigL360.d(1730));
            if (nodes.length == 0) {
                continue;
            }
            
            Object parent;
            // If the wrapper lacks the first segment, it is stored in a one-entry map under that
            // segment, so the walk's first step returns the wrapper itself. For segments n0, n1
            // the walk then reads n1 from the wrapper.
            if (wrapper.has(nodes[0])) {
                parent = wrapper;
            } else {
                parent = new HashMap();
                ((Map) parent).put(nodes[0], wrapper);
            }
            
            String[] valueNodes = nodes;
            int len = nodes.length;
            
            // Walks the path one segment at a time
            for (int i = 0; i < len; ++i) {
                String node = valueNodes[i];
                // Once a step yields null, later steps go to getMember, which returns null for a
                // null parent, so the result stays null.
                if (parent instanceof BindDataWrapper) {
                    parent = resolveWrapped((BindDataWrapper) parent, node);
                } else {
                    parent = getMember(parent, node);
                }
            }
            
            // A single key whose split gives no segments never reaches this return, so the empty
            // resultList is returned instead.
            if (keys.length == 1) {
                return parent;
            }
            resultList.add(parent);
        }
        return resultList;
    }
    
    public static Object evaluate(String expression, BindDataWrapper wrapper) {
        // isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(expression)) {
            return null;
        } else if (expression.startsWith(SigL360.d(20964)) || expression
                .startsWith(SigL360.d(822))) {
            // The SigL360.d(822) prefix is tested first, so it decides the branch whenever it
            // matches.
            if (expression.startsWith(SigL360.d(822))) {
                // replaceAll strips every match of the SigL360.d(81352) pattern before the
                // remaining text is split on the SigL360.d(587) pattern. A split made up only of
                // separators returns no keys, which gives null.
                expression = expression.replaceAll(SigL360.d(81352),
                        "");
                String[] keys = expression.split(SigL360.d(587));
                if (keys.length == 0) {
                    return null;
                }
                
                // Each split key is resolved, so several keys give a list of values and one key
                // gives a single value.
                return resolveAll(wrapper, keys);
            }
            
            // The whole expression is passed as the only key, so resolveAll hands back the
            // resolved value itself rather than a list.
            return !expression.startsWith(SigL360.d(20964)) ?
                    null :
                    resolveAll(wrapper, new String[]{expression});
        } else {
            // Text without either prefix is a literal and is returned as given.
            return expression;
        }
    }
}
