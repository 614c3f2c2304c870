package com.bytedance.adsdk.formula.engine.syntax;

public enum ExpressionNodeType implements NodeType {
    OPERATOR, NUMBER, BOOLEAN, STRING, VARIABLE
}
