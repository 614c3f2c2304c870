/*
 * Handles '(' by pushing an OPEN_PAREN marker onto the output deque and consuming one character;
 * other characters go to the next handler in the chain. The close-paren handler stops collecting a
 * group when it reaches this marker.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

/**
 * 开括号处理
 */
public class OpenParenHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> outputStack, HandlerChain chain) {
        char c = charAt(start, expr);
        if ('(' != c) {
            return chain.parse(expr, start, outputStack);
        } else {
            outputStack.push(new com.bytedance.adsdk.formula.expression.node.impl.MarkerNode(com.bytedance.adsdk.formula.expression.type.ActionState.OPEN_PAREN));
            return start + 1;
        }
    }
}
