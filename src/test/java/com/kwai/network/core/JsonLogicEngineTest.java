package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;

import org.junit.Test;

/**
 * The JSON-logic engine parses an expression (shunting-yard over JsonTokenizer's tokens) and
 * evaluates it: precedence, comparisons and logic give 1 or 0. The addition operator is named by
 * the same StringDecoder call that registers it.
 */
public class JsonLogicEngineTest {
    private static Object eval(String src) {
        RpnExpression2 expression = RpnExpression2.Parser.parse(
                new JsonTokenizer(src, 0, src.length(), TokenRegistry.instance), null);
        return expression.evaluate(new EvalContext(), null);
    }

    @Test
    public void evaluatesByPrecedence() {
        assertEquals(1, eval("2 " + StringDecoder.decode(2159) + " 3 >= 5 && 1 == 1"));
        assertEquals(0, eval("2 " + StringDecoder.decode(2159) + " 3 >= 6"));
        assertEquals(1, eval("1 != 1 || 4 >= 4"));
    }
}
