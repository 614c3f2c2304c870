/*
 * Binary node whose evaluate returns nb.nb of the left and right values cast to Number, evaluating
 * the right child only after the left is non-null.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.nb;

public class SubtractNode extends BinaryNode {
    public SubtractNode() {
        super(Operator.DIVIDE);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftVal = left.evaluate(dataContexts);
        // A null on either side makes the result null.
        if (leftVal == null) {
            return null;
        }
        Object rightVal = right.evaluate(dataContexts);
        if (rightVal == null) {
            return null;
        }
        return nb.nb((Number) leftVal, (Number) rightVal);
    }
}
