package com.bytedance.adsdk.nb.feh.hkl.token;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

import java.util.Deque;

/**
 * One kind of formula token: parse takes it at start and returns the position after it, or hands
 * the text on to the chain.
 */
public abstract class TokenHandler {
    public abstract int parse(String expr, int start, Deque<Node> output, HandlerChain chain);

    /** The character at pos, or 0 past the end. */
    protected char charAt(int pos, String expr) {
        return pos < expr.length() ? expr.charAt(pos) : 0;
    }
}
