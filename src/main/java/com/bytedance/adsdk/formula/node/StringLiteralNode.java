/*
 * Literal node that returns its stored text unchanged on every evaluate, independent of the data
 * context; toExpression gives the text back wrapped in delimiters.
 */
package com.bytedance.adsdk.formula.node;

import com.SigL360;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class StringLiteralNode implements Node {
    private final String value;

    @Override
    public NodeType type() {
        return ExpressionNodeType.STRING;
    }

    public StringLiteralNode(String value) {
        this.value = value;
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        return value;
    }

    @Override
    public String toExpression() {
        // The same SigL360 string is placed before and after the value, and the value itself is
        // appended without any escaping.
        String quote = SigL360.d(435);
        StringBuilder sb = new StringBuilder(quote);
        sb.append(value).append(quote);
        return sb.toString();
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
