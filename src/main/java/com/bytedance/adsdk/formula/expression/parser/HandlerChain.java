package com.bytedance.adsdk.formula.expression.parser;

import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.expression.util.NodeBuilder;
import com.bytedance.adsdk.nb.error.ExpressionException;
import com.bytedance.adsdk.nb.feh.hkl.token.CloseParenHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.CommaHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.IdentifierHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.NumberHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.OpenParenHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.OperatorHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.QuotedStringHandler;
import com.bytedance.adsdk.nb.feh.hkl.token.TokenHandler;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * The token handlers in turn: each takes the text at a position or hands it to the next one.
 */
public class HandlerChain {
    private static final List<TokenHandler> HANDLERS = Arrays.asList(new QuotedStringHandler(), new NumberHandler(),
            new OpenParenHandler(), new CloseParenHandler(), new CommaHandler(), new OperatorHandler(), new IdentifierHandler());

    private final int index;

    private HandlerChain(int index) {
        this.index = index;
    }

    public int parse(String expr, int start, Deque<Node> output) {
        if (index >= HANDLERS.size()) {
            throw new ExpressionException(expr, expr.substring(start));
        }
        return HANDLERS.get(index).parse(expr, start, output, new HandlerChain(index + 1));
    }

    /** Parses a whole formula into one tree. */
    public static Node parse(String expr) {
        Deque<Node> output = new ArrayDeque<>();
        HandlerChain chain = new HandlerChain(0);
        int pos = 0;
        while (pos < expr.length()) {
            pos = Character.isWhitespace(expr.charAt(pos)) ? pos + 1 : chain.parse(expr, pos, output);
        }
        LinkedList<Node> tokens = new LinkedList<>();
        while (!output.isEmpty()) {
            tokens.addFirst(output.pollFirst());
        }
        return NodeBuilder.build(tokens, expr, expr.length());
    }
}
