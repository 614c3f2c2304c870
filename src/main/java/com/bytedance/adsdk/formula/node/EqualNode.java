/*
 * Equality node: two nulls count as equal, a single null counts as unequal, two Numbers are
 * compared through feh.nb, and any other pair is compared with equals.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.feh;

public class EqualNode extends BinaryNode {
    public EqualNode() {
        super(Operator.EQUAL);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        // Unlike the arithmetic nodes, both sides are evaluated before any check, because null is
        // a valid operand here.
        Object leftVal = left.evaluate(dataContexts);
        Object rightVal = right.evaluate(dataContexts);
        if (leftVal == null && rightVal == null) {
            return true;
        }

        if (leftVal == null && rightVal != null) {
            return false;
        }

        if (leftVal != null && rightVal == null) {
            return false;
        }

        if (leftVal instanceof Number && rightVal instanceof Number) {
            return feh.nb((Number) leftVal, (Number) rightVal);
        }
        return leftVal.equals(rightVal);
    }
}
