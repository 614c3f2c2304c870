/*
 * Shared base for two-operand nodes: each subclass picks its Operator in the constructor and
 * supplies evaluate, while this class holds the two children and renders them in infix form.
 */
package com.bytedance.adsdk.formula.node;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;
import com.bytedance.adsdk.formula.engine.syntax.Operator;

public abstract class BinaryNode implements Node {
    protected Node left;
    protected Node right;
    protected Operator operator;

    public BinaryNode(Operator operator) {
        this.operator = operator;
    }

    @Override
    public String toExpression() {
        // Both children must be set through setLeft and setRight before this or evaluate runs, or
        // a NullPointerException follows; no spaces or parentheses are added around the operator
        // symbol.
        return left.toExpression() + operator.symbol() + right.toExpression();
    }

    public void setRight(Node node) {
        this.right = node;
    }

    @Override
    public NodeType type() {
        return ExpressionNodeType.OPERATOR;
    }

    public void setLeft(Node node) {
        this.left = node;
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
