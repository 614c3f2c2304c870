package com.bytedance.adsdk.formula.expression.node.impl;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;
import com.bytedance.adsdk.formula.engine.syntax.Operator;

import java.util.Map;

import org.json.JSONObject;

/**
 * An operator token, waiting for NodeBuilder to give it its operands.
 */
public class BaseModel implements Node {
    private final Operator operator;

    public BaseModel(Operator operator) {
        this.operator = operator;
    }

    public Operator operator() {
        return operator;
    }

    @Override
    public NodeType type() {
        return operator;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> dataContexts) {
        throw new IllegalStateException(operator.symbol());
    }

    @Override
    public String toExpression() {
        return operator.symbol();
    }
}
