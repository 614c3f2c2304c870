/*
 * Comparison node returning bjc.nb on the left value and the right value cast to Number;
 * GreaterOrEqualNode returns the negation of this call.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.bjc;

public class LessThanNode extends BinaryNode {
    public LessThanNode() {
        super(Operator.LESS_THAN);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftVal = left.evaluate(dataContexts);
        // A null left value returns null before the right side is evaluated, and a null right
        // value also returns null.
        if (leftVal == null) {
            return null;
        }
        Object rightVal = right.evaluate(dataContexts);
        if (rightVal == null) {
            return null;
        }
        return bjc.nb(leftVal, (Number) rightVal);
    }
}
