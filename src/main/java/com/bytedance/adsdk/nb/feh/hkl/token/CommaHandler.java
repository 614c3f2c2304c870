/*
 * Handles ',' by pushing a COMMA marker node and consuming one character; any other character
 * passes down the handler chain. The close-paren handler later splits a function call's collected
 * nodes into arguments at these markers.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

/**
 * 参数分隔符处理
 */
public class CommaHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> outputStack, HandlerChain chain) {
        char c = charAt(start, expr);
        if (',' != c) {
            return chain.parse(expr, start, outputStack);
        } else {
            outputStack.push(new com.bytedance.adsdk.formula.expression.node.impl.MarkerNode(com.bytedance.adsdk.formula.expression.type.ActionState.COMMA));
            return start + 1;
        }

    }

}
