/*
 * Binary node that evaluates its left child, then its right, and returns bme.nb of both values
 * cast to Number.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.nb.feh.bme.nb.bme;

public class ModuloNode extends BinaryNode {
    public ModuloNode() {
        super(Operator.SUBTRACT);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object leftVal = left.evaluate(dataContexts);
        // A null operand yields null, and the right side is skipped when the left is null.
        if (leftVal == null) {
            return null;
        }
        Object rightVal = right.evaluate(dataContexts);
        if (rightVal == null) {
            return null;
        }
        return bme.nb((Number) leftVal, (Number) rightVal);
    }
}
