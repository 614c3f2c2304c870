/*
 * Turns operator characters into operator nodes, preferring a two-character operator over a
 * one-character one. A character that is not an operator character passes to the next handler,
 * while an operator character that matches no known operator throws.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.StringDecoder;
import com.bytedance.adsdk.formula.expression.parser.HandlerChain;
import com.bytedance.adsdk.formula.expression.util.CharClass;

import support.text.TextFormatter;

/**
 * 双目运算处理
 */
public class OperatorHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> output, HandlerChain chain) {
        if (!CharClass.isOperatorChar(charAt(start, expr))) {
            return chain.parse(expr, start, output);
        }

        char c = charAt(start, expr);
        // The current character is paired with the next one; if Operator.find knows the pair, both
        // characters are consumed, so a known two-character operator always wins over its first
        // character alone.
        String twoCharOp = new String(new char[]{c, charAt(start + 1, expr)});
        if (com.bytedance.adsdk.formula.engine.syntax.Operator.find(twoCharOp) != null) {
            com.bytedance.adsdk.formula.engine.syntax.Operator op = com.bytedance.adsdk.formula.engine.syntax.Operator.find(twoCharOp);
            output.push(new com.bytedance.adsdk.formula.expression.node.impl.BaseModel(op));
            return start + 2;
        } else {
            // With no two-character match, only the single current character is tried, and one
            // character is consumed.
            String opStr = String.valueOf(charAt(start, expr));
            if (com.bytedance.adsdk.formula.engine.syntax.Operator.find(opStr) != null) {
                com.bytedance.adsdk.formula.engine.syntax.Operator op = com.bytedance.adsdk.formula.engine.syntax.Operator.find(opStr);
                output.push(new com.bytedance.adsdk.formula.expression.node.impl.BaseModel(op));
                return start + 1;
            } else {
                // The message embeds the unknown operator character and the expression text before
                // it.
                throw new IllegalArgumentException(TextFormatter.concat(StringDecoder.decode(99203), opStr, StringDecoder.decode(99204))
                        .append(expr.substring(0, start))
                        .toString());
            }
        }
    }
}
