/*
 * Logical conjunction node: each child's value is converted with BooleanConverter.toBoolean, and
 * the two are combined with Java's short-circuit &&.
 */
package com.bytedance.adsdk.formula.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.formula.engine.util.BooleanConverter;

public class AndNode extends BinaryNode {
    public AndNode() {
        super(Operator.AND);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        // The right child is evaluated only when the left converts to true, and the result is a
        // Boolean.
        return BooleanConverter.toBoolean(left.evaluate(dataContexts))
                && BooleanConverter.toBoolean(right.evaluate(dataContexts));
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
