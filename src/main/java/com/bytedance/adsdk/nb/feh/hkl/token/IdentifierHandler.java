package com.bytedance.adsdk.nb.feh.hkl.token;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;
import com.bytedance.adsdk.formula.node.BooleanLiteralNode;
import com.bytedance.adsdk.formula.node.FunctionCallNode;
import com.bytedance.adsdk.formula.node.JsonPathNode;

import java.util.Deque;

/**
 * A name: a call when '(' follows it, a fixed word, or else a path into the data.
 */
public class IdentifierHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, Deque<Node> output, HandlerChain chain) {
        int pos = start;
        while (Character.isLetterOrDigit(charAt(pos, expr)) || "_$.[]".indexOf(charAt(pos, expr)) >= 0) {
            pos++;
        }
        if (pos == start) {
            return chain.parse(expr, start, output);
        }
        String name = expr.substring(start, pos);
        if (charAt(pos, expr) == '(') {
            output.push(new FunctionCallNode(name));
            return pos + 1;
        }
        try {
            output.push(new BooleanLiteralNode(name));
        } catch (IllegalArgumentException e) {
            output.push(new JsonPathNode(name));
        }
        return pos;
    }
}
