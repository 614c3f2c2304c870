/*
 * Ternary node: it evaluates the condition first, then only one of the two branches, so the branch
 * not taken never runs. The three children come in through the TernaryNode setters, and all three
 * must be set before evaluation or rendering.
 */
package com.bytedance.adsdk.formula.node;

import com.SigL360;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.ast.TernaryNode;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalNode implements TernaryNode {
    private Node condition;
    private Node whenTrue;
    private Node whenFalse;

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        Object condition = this.condition.evaluate(dataContexts);
        // A null condition returns null without evaluating either branch.
        if (condition == null) {
            return null;
        }
        // The cast expects the condition to yield a Boolean; any other non-null type throws
        // ClassCastException, because no BooleanConverter is applied here, unlike in AndNode and
        // OrNode.
        if ((boolean) condition) {
            return whenTrue.evaluate(dataContexts);
        } else {
            return whenFalse.evaluate(dataContexts);
        }
    }

    @Override
    public NodeType type() {
        return ExpressionNodeType.OPERATOR;
    }

    @Override
    public String toExpression() {
        // Renders the condition, whenTrue and whenFalse in that order, joined by two SigL360
        // separator strings.
        return condition.toExpression() + SigL360.d(532)
                + whenTrue.toExpression() + SigL360.d(1126)
                + whenFalse.toExpression();
    }

    @Override
    public void setCondition(Node node) {
        this.condition = node;
    }

    @Override
    public void setWhenTrue(Node node) {
        this.whenTrue = node;
    }

    @Override
    public void setWhenFalse(Node node) {
        this.whenFalse = node;
    }

    @Override
    public String toString() {
        return toExpression();
    }
}
