package com.bytedance.adsdk.formula.expression.node.impl;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

/**
 * A parser marker ('(' or ','); it never reaches a built tree.
 */
public class MarkerNode implements Node {
    private final NodeType type;

    public MarkerNode(NodeType type) {
        this.type = type;
    }

    @Override
    public NodeType type() {
        return type;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> dataContexts) {
        throw new IllegalStateException(type.toString());
    }

    @Override
    public String toExpression() {
        return type.toString();
    }
}
