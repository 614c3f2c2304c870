/*
 * Comparison node that returns the negation of bjc.nb on the left value and the right value cast
 * to Number; LessThanNode returns the same call without negation.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.bjc;

public class GreaterOrEqualNode extends BinaryNode {
    public GreaterOrEqualNode() {
        super(Operator.GREATER_OR_EQUAL);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftVal = left.evaluate(dataContexts);
        // Null on either side yields null.
        if (leftVal == null) {
            return null;
        }
        Object rightVal = right.evaluate(dataContexts);
        if (rightVal == null) {
            return null;
        }
        return !(Boolean) bjc.nb(leftVal, (Number) rightVal);
    }
}
