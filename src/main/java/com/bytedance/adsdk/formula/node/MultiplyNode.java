/*
 * Multiply-operator node that evaluates the left child, then the right, and returns uym.nb of both
 * values cast to Number.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.uym;

public class MultiplyNode extends BinaryNode {
    public MultiplyNode() {
        super(Operator.MULTIPLY);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftVal = left.evaluate(dataContexts);
        // Null on either side short-circuits to null; non-numeric operands throw
        // ClassCastException at the casts.
        if (leftVal == null) {
            return null;
        }
        Object rightVal = right.evaluate(dataContexts);
        if (rightVal == null) {
            return null;
        }
        return uym.nb((Number) leftVal, (Number) rightVal);
    }
}
