package com.bytedance.adsdk.formula.engine.ast;

public interface TernaryNode extends Node {
    void setCondition(Node node);

    void setWhenTrue(Node node);

    void setWhenFalse(Node node);
}
