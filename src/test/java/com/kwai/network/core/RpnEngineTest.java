package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.SigL360;
import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The RPN engine: Source2 reads the text through the default registry, ExpressionParser puts each
 * statement in postfix order and RpnExpression evaluates it. Operators and functions are named by
 * the same hidden-string calls that register them.
 */
@RunWith(RobolectricTestRunner.class)
public class RpnEngineTest {
    private static String op(int id) {
        return " " + SigL360.d(id) + " ";
    }

    private static String fn(int id) {
        return " " + StringDecoder.decode(id) + " ";
    }

    private static Object run(String text) {
        return ExpressionParser.parse(new Source2(text, 0, text.length(), RpnRegistry.DEFAULT), null)
                .evaluate(new CommandContext(), null);
    }

    @Test
    public void evaluatesByPrecedenceParenthesesTernaryAndFunctions() {
        String add = op(2159), mul = op(465), open = op(585), close = op(323), comma = op(587);
        assertEquals(14, run("2" + add + "3" + mul + "4"));
        assertEquals(20, run(open + "2" + add + "3" + close + mul + "4"));
        // condition ? then : else
        assertEquals(5, run("0" + op(532) + "4" + op(1126) + "5"));
        assertEquals(7, run(fn(24701) + open + "3" + comma + "7" + close));
    }

    @Test
    public void statementsShareTheirVariablesAndTheLastGivesTheResult() {
        String variable = StringDecoder.decode(638) + "x";
        assertEquals(6, run(variable + op(1124) + "5" + op(447) + variable + op(2159) + "1"));
    }

    @Test
    public void matchNeedsTheWholeTextWhereFindTakesAnyPart() {
        String open = op(585), close = op(323), comma = op(587);
        assertEquals(0, run(fn(70072) + open + "\"abc\"" + comma + "\"b\"" + close));
        assertEquals(1, run(fn(70073) + open + "\"abc\"" + comma + "\"b\"" + close));
        assertEquals("b", run(fn(70075) + open + "\"abc\"" + comma + "\"(b)\"" + comma + "1" + close));
    }

    @Test
    public void aPropertyIsSharedUntilItsExpiryLapses() {
        String property = StringDecoder.decode(76983) + "shared";
        run(property + op(1124) + "3");
        assertEquals(3, run(property));
        run(fn(21521) + op(585) + property + op(587) + "0" + op(323));
        assertNull(run(property));
    }

    @Test
    public void unbalancedParenthesesAndUnknownWordsAreRejected() {
        try {
            run(op(585) + "1" + op(2159) + "2");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            run("nothingRegistered");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
