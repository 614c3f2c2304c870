/*
 * Reads a decimal number, with an optional leading minus sign, and pushes it as a number literal
 * node; anything else goes to the next handler. A '-' counts as a sign only when the deque is
 * empty or its top node is an operator, so in 3-2 the minus is passed on down the chain.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.StringDecoder;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;
import com.bytedance.adsdk.formula.expression.util.CharClass;

import java.util.Deque;

/**
 * 数字处理
 */
public class NumberHandler extends TokenHandler {

    /**
     * A '-' in sign position that is not followed by a digit throws here instead of being passed
     * on, with the text before it in the message.
     */
    private boolean isNumberStart(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> output) {
        if ('-' == charAt(start, expr)) {
            if (output.peek() != null && !com.bytedance.adsdk.formula.engine.syntax.Operator.isOperator(output.peek().type())) {
                return false;
            } else {
                if (CharClass.isDigit(charAt(start + 1, expr))) {
                    return true;
                } else {
                    throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(35240))
                            .append(expr.substring(0, start))
                            .toString());
                }
            }
        } else return CharClass.isDigit(charAt(start, expr));
    }

    @Override
    public int parse(String expr, int start, Deque<Node> output, HandlerChain chain) {
        if (!isNumberStart(expr, start, output))
            return chain.parse(expr, start, output);

        // The sign stays in the literal text, because the substring later starts at start rather
        // than at pos.
        int pos = charAt(start, expr) == '-' ? start + 1 : start;
        boolean dot = false;
        char c;
        // Digits and at most one '.' are accepted: for 12.5+ the loop stops at '+', with pos just
        // past the 5.
        c_single:
        for (c = charAt(pos, expr); ; ++pos, c = charAt(pos, expr)) {

            if (CharClass.isDigit(c)) {
                continue c_single;
            }

            if (!dot) {
                if (c == '.') {
                    dot = true;
                    continue c_single;
                }
            }
            break;
        }

        // Stopping on a '.' can only mean a second dot, as in 1.2.3, which is rejected together
        // with the text read so far.
        if (c != '.') {
            String text = expr.substring(start, pos);
            output.push(new com.bytedance.adsdk.formula.node.NumberLiteralNode(text));
            return pos;
        } else {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(35241))
                    .append(expr.substring(start, pos))
                    .toString());
        }
    }
}
