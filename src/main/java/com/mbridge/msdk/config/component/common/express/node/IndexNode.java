/*
 * Reads one element from an array or List by an index expression. It handles Object arrays, every
 * primitive array type and List, and returns null in every failing case instead of throwing.
 */
package com.mbridge.msdk.config.component.common.express.node;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.List;

import evbelor.vfito.ErrorLogger;

public class IndexNode extends ExpressNode {

    ExpressNode array;
    ExpressNode index;

    public IndexNode(ExpressNode object, ExpressNode property) {
        this.array = object;
        this.index = property;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        try {
            Object arrayObject = array.evaluate(evaluator,env, wrapper);
            // The index expression must evaluate to a String. Any other type throws
            // ClassCastException, which the catch turns into null.
            String index = (String) this.index.evaluate(evaluator,env, wrapper);
            if (arrayObject != null && !TextUtils.isEmpty(index)) {
                // A non-numeric index such as "a" throws NumberFormatException, which is caught
                // and gives null.
                int i = Integer.parseInt(index);
                if (arrayObject instanceof Object[]) {
                    // Only the upper bound is checked. On a 3-element array, "5" returns null
                    // directly, while "-1" throws, is logged below and also gives null.
                    return (i < ((Object[]) arrayObject).length) ? (((Object[]) arrayObject)[i]) : null;
                }
                // A primitive array is not an Object[], so each primitive type needs its own
                // branch. The element is boxed, for example an int becomes an Integer.
                if (arrayObject instanceof int[]) {
                    return (i < ((int[]) arrayObject).length) ? (((int[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof long[]) {
                    return (i < ((long[]) arrayObject).length) ? (((long[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof double[]) {
                    return (i < ((double[]) arrayObject).length) ? (((double[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof float[]) {
                    return (i < ((float[]) arrayObject).length) ? (((float[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof boolean[]) {
                    return (i < ((boolean[]) arrayObject).length) ? (((boolean[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof char[]) {
                    return (i < ((char[]) arrayObject).length) ? (((char[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof byte[]) {
                    return (i < ((byte[]) arrayObject).length) ? (((byte[]) arrayObject)[i]) : null;
                }
                if (arrayObject instanceof short[]) {
                    return (i < ((short[]) arrayObject).length) ? (((short[]) arrayObject)[i]) : null;
                }
                // A List follows the same rule: an index past the end gives null, and a negative
                // index throws inside the try.
                if (arrayObject instanceof List) {
                    return (i < ((List) arrayObject).size()) ? (((List) arrayObject).get(i)) : null;
                }
            }
        } catch (Exception ex) {
            String decode;
            decode = StringDecoder.decode(101111);
            StringBuilder sb = new StringBuilder(decode);
            decode = StringDecoder.decode(101112);
            ErrorLogger.log(ex, sb, decode);
        }
        // This null is also reached for a null container, an empty index, or a container of any
        // other type such as a Map or a String.
        return null;
    }
}
