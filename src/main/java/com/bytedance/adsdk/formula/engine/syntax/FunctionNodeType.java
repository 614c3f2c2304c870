package com.bytedance.adsdk.formula.engine.syntax;

public enum FunctionNodeType implements NodeType {
    FUNCTION
}
