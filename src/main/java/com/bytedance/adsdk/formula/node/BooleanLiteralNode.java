/*
 * Literal node for keyword tokens: the constructor maps the source token to a fixed value once,
 * and evaluate returns that value whatever the data context holds.
 */
package com.bytedance.adsdk.formula.node;

import com.SigL360;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class BooleanLiteralNode implements Node {
    private final Object value;

    @Override
    public NodeType type() {
        return ExpressionNodeType.BOOLEAN;
    }

    /**
     * The token is matched case-insensitively against three SigL360.d strings, giving true, false
     * or null; any other token throws IllegalArgumentException, and a null token throws
     * NullPointerException.
     */
    public BooleanLiteralNode(String value) {
        if (value.equalsIgnoreCase(SigL360.d(1178))) {
            this.value = true;
        } else if (value.equalsIgnoreCase(SigL360.d(1180))) {
            this.value = false;
        } else if (value.equalsIgnoreCase(SigL360.d(2143))) {
            this.value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        return value;
    }

    @Override
    public String toExpression() {
        // A null value has no toString, so a separate SigL360 string is rendered in its place.
        if (value != null) {
            return value.toString();
        } else {
            return SigL360.d(1479);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(SigL360.d(35239)).append(value).append(SigL360.d(824)).toString();
    }
}
