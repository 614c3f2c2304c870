package com.mbridge.msdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressEvaluator;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.node.VariableNode;
import com.mbridge.msdk.config.component.common.express.operator.ArithmeticOperator;
import com.mbridge.msdk.config.component.common.express.operator.CollectionOperator;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressCallTask;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A config expression reads its value from the bound data; the prefix and path separator are the SDK's own (hidden) tokens. */
@RunWith(RobolectricTestRunner.class)
public class ConfigExpressionTest {
    private static String path(String... nodes) {
        return SigL360.d(20964) + String.join(SigL360.d(1730), nodes);
    }

    @Test
    public void anExpressionWalksTheBoundDataAndALiteralStaysAsItIs() {
        Map<String, Object> ad = new HashMap<>();
        ad.put("title", "Summer sale");
        BindDataWrapper data = new BindDataWrapper();
        data.put("ad", ad);

        assertEquals("Summer sale", ExpressEvaluator.evaluate(path("ad", "title"), data));
        assertEquals(ad, ExpressEvaluator.evaluate(path("ad"), data));
        assertNull(ExpressEvaluator.evaluate(path("ad", "price"), data));
        assertEquals("plain text", ExpressEvaluator.evaluate("plain text", data));
        assertNull(ExpressEvaluator.evaluate("", data));
    }

    @Test
    public void aSumKeepsAMillisecondTimestampAndRoundsHalfUp() {
        ArithmeticOperator arithmetic = new ArithmeticOperator(null);
        assertEquals(1700000001000L, arithmetic.evaluate(SigL360.d(2159), 1700000000000L, Arrays.asList(1000)).getValue());
        assertEquals(2.68, arithmetic.evaluate(SigL360.d(2159), 2.675, Arrays.asList(0)).getValue());
    }

    @Test
    public void aNumberSortOfMixedResultsPutsNumbersFirstAndDoesNotFail() {
        // 32 items, so the sort merges runs: "x", 31..16, "x", 14..1.
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<Object> sorted = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            items.add(i == 0 || i == 17 ? "x" : (Object) (32 - i));
            if (i > 0 && i != 15) {
                sorted.add(i);
            }
        }
        sorted.add("x");
        sorted.add("x");
        ExpressCallTask task = new ExpressCallTask(new ExpressionEvaluator(), ExpressEnv.VALUE,
                new VariableNode(path(SigL360.d(26563))), new BindDataWrapper());
        assertEquals(sorted, new CollectionOperator().apply(SigL360.d(86269), items, Arrays.asList(task)).getValue());
    }
}
