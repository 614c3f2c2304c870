/*
 * Inequality node that follows EqualNode's rules with each result inverted: two nulls give false,
 * exactly one null gives true, two Numbers go through feh.nb, and any other pair goes through
 * equals.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.feh;

public class NotEqualNode extends BinaryNode {
    public NotEqualNode() {
        super(Operator.NOT_EQUAL);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        // Both sides are evaluated before any check, because null is a meaningful operand here.
        Object leftVal = left.evaluate(dataContexts);
        Object rightVal = right.evaluate(dataContexts);

        if (leftVal == null && rightVal == null) {
            return false;
        }

        if (leftVal == null && rightVal != null) {
            return true;
        }

        if (leftVal != null && rightVal == null) {
            return true;
        }

        if (leftVal instanceof Number && rightVal instanceof Number) {
            return !feh.nb((Number) leftVal, (Number) rightVal);
        }

        return !leftVal.equals(rightVal);
    }
}
