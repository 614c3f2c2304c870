/*
 * Literal node that parses its numeric token once in the constructor and returns that same Number
 * on each evaluate. A token without a dot becomes an Integer, or a Long if it is too big for int;
 * a token with a dot becomes a Float, or a Double if it is too big for float.
 */
package com.bytedance.adsdk.formula.node;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class NumberLiteralNode implements Node {
    private Number value;

    @Override
    public NodeType type() {
        return ExpressionNodeType.NUMBER;
    }

    public NumberLiteralNode(String value) {
        int i = value.indexOf('.');
        if (i < 0) {
            try {
                // A token beyond int range, such as 3000000000, fails Integer.valueOf and is
                // retried as Long; a token too large for long throws NumberFormatException from
                // the constructor.
                Integer i_value = Integer.valueOf(value);
                this.value = i_value;
            } catch (NumberFormatException e) {
                Long l_value = Long.valueOf(value);
                this.value = l_value;
            }
        } else {
            Float f = Float.valueOf(value);
            this.value = f;
            // A token beyond float range, such as 1.0e39, parses to an infinite Float, so it is
            // parsed again as Double.
            if (Float.isInfinite(f)) {
                this.value = Double.valueOf(value);
            }
        }
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        return value;
    }

    @Override
    public String toExpression() {
        return value.toString();
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
