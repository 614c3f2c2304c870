package com.bytedance.adsdk.formula.engine.ast;

import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

/**
 * One node of a parsed formula: a literal, a path into the data, an operator or a call.
 */
public interface Node {
    NodeType type();

    Object evaluate(Map<String, JSONObject> dataContexts);

    String toExpression();
}
