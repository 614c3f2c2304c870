/*
 * Plus-operator node that joins the operands as text when either side is a String, and otherwise
 * passes the two values, cast to Number, to cc.nb; a null operand makes the result null.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.cc;

public class ConcatNode extends BinaryNode {
    /**
     * Each thread gets its own StringBuilder, reused across evaluations, so concurrent threads do
     * not share a buffer.
     */
    private static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return createBuilder();
        }

        private StringBuilder createBuilder() {
            return new StringBuilder();
        }
    };

    public ConcatNode() {
        super(Operator.PLUS);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftObj = left.evaluate(dataContexts);
        if (leftObj == null) {
            return null;
        }
        Object rightObj = right.evaluate(dataContexts);
        if (rightObj == null) {
            return null;
        }

        // 当左右两侧都为数字时，为普通数字相加
        // 当任意一侧为字符串时，则按照字符串拼接执行
        if ((leftObj instanceof String) || (rightObj instanceof String)) {
            StringBuilder builder = builderCache.get();
            builder.append(leftObj);
            builder.append(rightObj);
            String joinedObj = builder.toString();
            // Resetting the length after toString leaves the cached builder empty for the next
            // call on this thread; without it, "a"+1 followed by "b"+2 would return "a1b2".
            builder.setLength(0);
            return joinedObj;
        } else {
            return cc.nb((Number) leftObj, (Number) rightObj);
        }
    }
}
