/*
 * Logical disjunction node: each child's value goes through BooleanConverter.toBoolean, and the
 * two are combined with Java's short-circuit ||.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.formula.engine.util.BooleanConverter;

public class OrNode extends BinaryNode {
    public OrNode() {
        super(Operator.OR);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        // The right child is evaluated only when the left converts to false.
        return BooleanConverter.toBoolean(left.evaluate(dataContexts))
                || BooleanConverter.toBoolean(right.evaluate(dataContexts));
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
