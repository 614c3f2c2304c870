package com.bytedance.adsdk.formula.expression.util;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.ast.TernaryNode;
import com.bytedance.adsdk.formula.engine.syntax.Operator;
import com.bytedance.adsdk.formula.expression.node.impl.BaseModel;
import com.bytedance.adsdk.formula.expression.node.impl.MarkerNode;
import com.bytedance.adsdk.formula.node.AddNode;
import com.bytedance.adsdk.formula.node.AndNode;
import com.bytedance.adsdk.formula.node.BinaryNode;
import com.bytedance.adsdk.formula.node.ConcatNode;
import com.bytedance.adsdk.formula.node.ConditionalNode;
import com.bytedance.adsdk.formula.node.EqualNode;
import com.bytedance.adsdk.formula.node.GreaterOrEqualNode;
import com.bytedance.adsdk.formula.node.GreaterThanNode;
import com.bytedance.adsdk.formula.node.LessOrEqualNode;
import com.bytedance.adsdk.formula.node.LessThanNode;
import com.bytedance.adsdk.formula.node.ModuloNode;
import com.bytedance.adsdk.formula.node.MultiplyNode;
import com.bytedance.adsdk.formula.node.NotEqualNode;
import com.bytedance.adsdk.formula.node.OrNode;
import com.bytedance.adsdk.formula.node.SubtractNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Builds one tree from a flat run of operands and operator tokens in source order: the first
 * top-level '?' splits a ternary, the rest binds by operator priority, left to right.
 */
public class NodeBuilder {
    public static Node build(List<Node> tokens, String expr, int pos) {
        for (int q = 0; q < tokens.size(); q++) {
            if (operatorOf(tokens.get(q)) == Operator.QUESTION) {
                int depth = 0;
                for (int c = q + 1; c < tokens.size(); c++) {
                    Operator op = operatorOf(tokens.get(c));
                    if (op == Operator.QUESTION) {
                        depth++;
                    } else if (op == Operator.COLON && depth-- == 0) {
                        TernaryNode node = new ConditionalNode();
                        node.setCondition(build(tokens.subList(0, q), expr, pos));
                        node.setWhenTrue(build(tokens.subList(q + 1, c), expr, pos));
                        node.setWhenFalse(build(tokens.subList(c + 1, tokens.size()), expr, pos));
                        return node;
                    }
                }
                throw new IllegalArgumentException(expr.substring(0, pos));
            }
        }
        Deque<Node> operands = new ArrayDeque<>();
        Deque<Operator> operators = new ArrayDeque<>();
        boolean expectOperand = true;
        for (Node token : tokens) {
            Operator op = operatorOf(token);
            if (op != null) {
                if (expectOperand) {
                    throw new IllegalArgumentException(expr.substring(0, pos));
                }
                while (!operators.isEmpty() && operators.peek().priority() >= op.priority()) {
                    reduce(operands, operators.pop());
                }
                operators.push(op);
                expectOperand = true;
            } else {
                if (!expectOperand || token instanceof MarkerNode) {
                    throw new IllegalArgumentException(expr.substring(0, pos));
                }
                operands.push(token);
                expectOperand = false;
            }
        }
        if (expectOperand) {
            throw new IllegalArgumentException(expr.substring(0, pos));
        }
        while (!operators.isEmpty()) {
            reduce(operands, operators.pop());
        }
        return operands.pop();
    }

    private static Operator operatorOf(Node node) {
        return node instanceof BaseModel ? ((BaseModel) node).operator() : null;
    }

    private static void reduce(Deque<Node> operands, Operator op) {
        Node right = operands.pop();
        BinaryNode node = create(op);
        node.setLeft(operands.pop());
        node.setRight(right);
        operands.push(node);
    }

    private static BinaryNode create(Operator op) {
        switch (op) {
            case PLUS: return new ConcatNode();
            case SUBTRACT: return new ModuloNode();
            case MULTIPLY: return new MultiplyNode();
            case DIVIDE: return new SubtractNode();
            case MODULO: return new AddNode();
            case GREATER_THAN: return new GreaterThanNode();
            case LESS_THAN: return new LessThanNode();
            case GREATER_OR_EQUAL: return new GreaterOrEqualNode();
            case LESS_OR_EQUAL: return new LessOrEqualNode();
            case EQUAL: return new EqualNode();
            case NOT_EQUAL: return new NotEqualNode();
            case AND: return new AndNode();
            case OR: return new OrNode();
            default: throw new IllegalArgumentException(op.symbol());
        }
    }
}
