/*
 * Reads a single-quoted string literal and pushes its content, without the quotes, as a string
 * literal node. No escape is recognised: the first quote after the opening one ends the literal,
 * so 'it''s' reads as two literals.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.StringDecoder;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

/**
 * 引号中的字符串
 */
public class QuotedStringHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> output, HandlerChain chain) {
        if ('\'' != charAt(start, expr)) {
            return chain.parse(expr, start, output);
        } else {
            int pos = start + 1;
            int exprLen = expr.length();
            while (pos < exprLen && charAt(pos, expr) != '\'') {
                pos++;
            }

            // When the scan finds no closing quote, the literal is unterminated and the exception
            // carries the text from the opening quote onward.
            if (charAt(pos, expr) != '\'') {
                throw new com.bytedance.adsdk.nb.error.ExpressionException(StringDecoder.decode(42157), expr.substring(start));
            }

            String value = expr.substring(start + 1, pos);
            output.push(new com.bytedance.adsdk.formula.node.StringLiteralNode(value));
            // The returned index points just past the closing quote.
            return pos + 1;
        }
    }
}
